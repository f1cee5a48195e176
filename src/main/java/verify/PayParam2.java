/*
 * The random-pay verification's launch parameters: the card, the verify token and the caller's
 * identity, locale, location and IP address, set through a Builder. The pages carry them as JSON
 * (the context stays out of it).
 */
package verify;

import android.content.Context;

/**
 * transient keeps the context out of Java serialization, and Gson skips transient fields by
 * default, so only the strings travel with the parameter; the context is set once from the
 * Builder's constructor and never changes.
 */
public final class PayParam2 {
    public final transient Context context;
    public final String cardIndex;
    public final String cardNo;
    public final String verifyToken;
    public final String appId;
    public final String country;
    public final String language;
    public final String uid;
    public final String token;
    public final String lat;
    public final String lng;
    public final String ipAddress;

    /**
     * Private, so an instance comes only from Builder.build; it copies each builder field once, so
     * later setter calls on the same builder leave an instance already built unchanged.
     */
    private PayParam2(Builder b) {
        context = b.context;
        cardIndex = b.cardIndex;
        cardNo = b.cardNo;
        verifyToken = b.verifyToken;
        appId = b.appId;
        country = b.country;
        language = b.language;
        uid = b.uid;
        token = b.token;
        lat = b.lat;
        lng = b.lng;
        ipAddress = b.ipAddress;
    }

    /**
     * Each setter stores its value and returns the same builder for chaining, and a setter never
     * called leaves its field null; build checks nothing, while VerifyLauncher.start rejects a
     * parameter with no verifyToken or with neither cardIndex nor cardNo.
     */
    public static final class Builder {
        private final Context context;
        private String cardIndex;
        private String cardNo;
        private String verifyToken;
        private String appId;
        private String country;
        private String language;
        private String uid;
        private String token;
        private String lat;
        private String lng;
        private String ipAddress;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder cardIndex(String v) { cardIndex = v; return this; }
        public Builder cardNo(String v) { cardNo = v; return this; }
        public Builder verifyToken(String v) { verifyToken = v; return this; }
        public Builder appId(String v) { appId = v; return this; }
        public Builder country(String v) { country = v; return this; }
        public Builder language(String v) { language = v; return this; }
        public Builder uid(String v) { uid = v; return this; }
        public Builder token(String v) { token = v; return this; }
        public Builder lat(String v) { lat = v; return this; }
        public Builder lng(String v) { lng = v; return this; }
        public Builder ipAddress(String v) { ipAddress = v; return this; }

        /**
         * Each call makes a new PayParam2 from the current values, so one builder can produce
         * several instances.
         */
        public PayParam2 build() {
            return new PayParam2(this);
        }
    }
}
