/*
 * Holds the settings for one push connection request as an immutable, serializable value that is
 * built through a chained Builder and carried in Intent or Bundle extras. The private constructor
 * copies every field out of the builder through the builder's static accessors, so setter calls
 * made after build() do not change an object already built. Equality treats strings
 * case-insensitively and coordinates within a small tolerance.
 */
package com.didi.sdk.push.tencent.control;

import java.io.Serializable;

public final class PushConnParam implements Serializable {

    /**
     * Fixed so that serialized instances stay readable across edits that keep the field layout
     * compatible.
     */
    private static final long serialVersionUID = 759207935611181100L;

    private String mPhone;
    private String mToken;
    private String mPushUrl;
    private String mPushPort;
    private String mFileIP;
    private String mFilePort;
    private int mRole;
    private int mCityId;
    private double mLat;
    private double mLng;

    /**
     * Selects what PushService does with this object; it is compared there, ignoring case, against
     * start_push, stop_push, show_online and show_retry.
     */
    private String mAction;
    private boolean mIsOffline;

    /**
     * Copies every field from the builder. Role is 2 and the coordinates are 0.0 when their
     * setters were not called.
     */
    private PushConnParam(Builder builder) {
        mPhone = Builder.getPhone(builder);
        mToken = Builder.getToken(builder);
        mPushUrl = Builder.getPushUrl(builder);
        mPushPort = Builder.getPushPort(builder);

        mFileIP = Builder.getFileIP(builder);
        mFilePort = Builder.getFilePort(builder);

        mRole = Builder.getRole(builder);
        mCityId = Builder.getCityId(builder);
        mLat = Builder.getLat(builder);
        mLng = Builder.getLng(builder);

        mAction = Builder.getAction(builder);

        mIsOffline = Builder.isOffline(builder);
    }

    public String getAction() {
        return mAction;
    }

    public int getCityId() {
        return mCityId;
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    public boolean isOffline() {
        return mIsOffline;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getPushPort() {
        return mPushPort;
    }

    public String getPushUrl() {
        return mPushUrl;
    }

    public int getRole() {
        return mRole;
    }

    public String getToken() {
        return mToken;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PushConnParam)) {
            return false;
        }

        PushConnParam that = (PushConnParam) other;

        // Each string pair matches when both are null or when they are equal ignoring case, so
        // "ABC" equals "abc" but null does not equal "".
        if (this.mPhone == null ? that.mPhone != null : !this.mPhone.equalsIgnoreCase(that.mPhone)) {
            return false;
        }

        if (this.mAction == null ? that.mAction != null : !this.mAction.equalsIgnoreCase(that.mAction)) {
            return false;
        }

        if (this.mToken == null ? that.mToken != null : !this.mToken.equalsIgnoreCase(that.mToken)) {
            return false;
        }

        if (this.mPushUrl == null ? that.mPushUrl != null : !this.mPushUrl.equalsIgnoreCase(that.mPushUrl)) {
            return false;
        }

        if (this.mPushPort == null ? that.mPushPort != null : !this.mPushPort.equalsIgnoreCase(that.mPushPort)) {
            return false;
        }

        if (this.mFileIP == null ? that.mFileIP != null : !this.mFileIP.equalsIgnoreCase(that.mFileIP)) {
            return false;
        }

        if (this.mFilePort == null ? that.mFilePort != null : !this.mFilePort.equalsIgnoreCase(that.mFilePort)) {
            return false;
        }

        if (this.mRole != that.mRole) {
            return false;
        }

        if (this.mCityId != that.mCityId) {
            return false;
        }

        // Coordinates match when they differ by less than 0.00001; 39.123451 and 39.123459 differ
        // by 0.000008 and match, while a difference of exactly 0.00001 fails.
        if (Math.abs(this.mLat - that.mLat) >= 0.00001) {
            return false;
        }

        if (Math.abs(this.mLng - that.mLng) >= 0.00001) {
            return false;
        }

        return (this.mIsOffline == that.mIsOffline);
    }

    @Override
    public int hashCode() {
        // Starts from the role and folds in each non-null string with multiplier 37; a null string
        // is skipped entirely rather than adding a zero term.
        int result = mRole;
        if (null != mPhone) {
            result = 37 * result + caseInsensitiveHash(mPhone);
        }
        if (null != mToken) {
            result = 37 * result + caseInsensitiveHash(mToken);
        }
        if (null != mPushUrl) {
            result = 37 * result + caseInsensitiveHash(mPushUrl);
        }
        if (null != mPushPort) {
            result = 37 * result + caseInsensitiveHash(mPushPort);
        }
        if (null != mFileIP) {
            result = 37 * result + caseInsensitiveHash(mFileIP);
        }
        if (null != mFilePort) {
            result = 37 * result + caseInsensitiveHash(mFilePort);
        }

        if (null != mAction) {
            result = 37 * result + caseInsensitiveHash(mAction);
        }

        result = 37 * result + Boolean.valueOf(mIsOffline).hashCode();
        // Coordinates are left out because equals compares them within a tolerance.

        result = 37 * result + mCityId;

        return result;
    }

    private static int caseInsensitiveHash(String s) {
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }

    @Override
    public String toString() {
        // Lists every field except the action.
        return "PushConnParam{" +
                "phone=" + mPhone +
                ", token='" + mToken +
                ", pushUrl=" + mPushUrl +
                ", pushPort=" + mPushPort +
                ", fileIP=" + mFileIP +
                ", filePort=" + mFilePort +
                ", role=" + mRole +
                ", cityId=" + mCityId +
                ", lat=" + mLat +
                ", lng=" + mLng +
                ", isOffline=" + mIsOffline +
                '}';
    }

    /**
     * Each setter returns the same builder, so calls can be chained before build(). Fields with no
     * setter keep their initial values in every built object.
     */
    public static class Builder {

        private String phone;
        private String token;
        private String pushUrl;
        private String pushPort;
        /**
         * Role used when setRole is never called.
         */
        private int roleDefault = 2;
        private int cityId;
        private double lat = 0.0d;
        private double lng = 0.0d;

        private String fileIP;
        private String filePort;

        private boolean offline;

        private String action;

        /**
         * Package-private static accessors let the private PushConnParam constructor read the
         * builder's private fields.
         */
        static String getAction(Builder builder) {
            return builder.action;
        }

        static int getCityId(Builder builder) {
            return builder.cityId;
        }

        static String getFileIP(Builder builder) {
            return builder.fileIP;
        }

        static String getFilePort(Builder builder) {
            return builder.filePort;
        }

        static boolean isOffline(Builder builder) {
            return builder.offline;
        }

        static double getLat(Builder builder) {
            return builder.lat;
        }

        static double getLng(Builder builder) {
            return builder.lng;
        }

        static String getPhone(Builder builder) {
            return builder.phone;
        }

        static String getPushPort(Builder builder) {
            return builder.pushPort;
        }

        static String getPushUrl(Builder builder) {
            return builder.pushUrl;
        }

        /**
         * Reads roleDefault, which setRole overwrites.
         */
        static int getRole(Builder builder) {
            return builder.roleDefault;
        }

        static String getToken(Builder builder) {
            return builder.token;
        }

        /**
         * Each call makes a new object, so the builder can be changed and reused without affecting
         * earlier results.
         */
        public PushConnParam build() {
            return new PushConnParam(this);
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setCityId(int cityId) {
            this.cityId = cityId;
            return this;
        }

        public Builder setOffline(boolean offline) {
            this.offline = offline;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
            return this;
        }

        public Builder setPushPort(String pushPort) {
            this.pushPort = pushPort;
            return this;
        }

        public Builder setRole(int role) {
            this.roleDefault = role;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

    }
}
