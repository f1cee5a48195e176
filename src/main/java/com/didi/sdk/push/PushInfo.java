/*
 * Holds the connection and device settings for a push channel, filled in through the nested
 * Builder and read back through getters only. Each Builder setter stores one value and returns the
 * same builder so calls can be chained. build() hands the builder to the constructor, which copies
 * every field once. After that, nothing in this class changes the values. Fields never set keep
 * Java defaults: null for the strings and UserAgent, zero for the numbers.
 */
package com.didi.sdk.push;

import com.didi.sdk.protobuf.UserAgent;

class PushInfo {

    /**
     * Separate from pushToken below; the two are set and read independently and are not
     * interchangeable.
     */
    private String token;
    private int port;
    private int timeout;
    private String phone;
    private UserAgent userAgent;
    private long startTime;
    private long endTime;
    private String deviceId;

    private String pushToken;
    private int platform;
    private String deviceModel;

    private String sessionId;
    private int versionCode;
    private String language;
    private int channel;
    private int netType;

    public String getDeviceId() {
        return deviceId;
    }

    public String getPushToken() {
        return pushToken;
    }

    public int getPlatform() {
        return platform;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getLanguage() {
        return language;
    }

    public int getChannel() {
        return channel;
    }

    public int getNetType() {
        return netType;
    }

    /**
     * Copies all sixteen fields from the builder. A new field must be added to both classes and to
     * this copy, or it silently stays at its default. A null builder throws NullPointerException
     * on the first read.
     */
    public PushInfo(Builder builder) {
        token = builder.token;
        port = builder.port;
        timeout = builder.timeout;
        deviceId = builder.deviceId;
        phone = builder.phone;
        userAgent = builder.userAgent;
        startTime = builder.startTime;
        endTime = builder.endTime;
        platform = builder.platform;
        versionCode = builder.versionCode;
        sessionId = builder.sessionId;
        channel=builder.channel;
        netType=builder.netType;
        pushToken = builder.pushToken;
        deviceModel = builder.deviceModel;
        language=builder.language;
    }

    public String getToken() {
        return token;
    }

    public int getPort() {
        return port;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getPhone() {
        return phone;
    }

    public UserAgent getUserAgent() {
        return userAgent;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Mutable and not synchronized, so each builder is meant to be filled by one thread before
     * build().
     */
    public static final class Builder {
        private String token;
        private int port;
        private int timeout;
        private String deviceId;
        private String phone;
        private UserAgent userAgent;
        private long startTime;
        private long endTime;
        private String pushToken;
        private String deviceModel;
        private int platform;

        private String sessionId;

        private int versionCode;
        private String language;
        private int channel;
        private int netType;

        public Builder() {
        }

        public Builder setToken(String val) {
            token = val;
            return this;
        }

        public Builder setPort(int val) {
            port = val;
            return this;
        }

        public Builder setTimeout(int val) {
            timeout = val;
            return this;
        }

        public Builder setPhone(String val) {
            phone = val;
            return this;
        }

        public Builder setUserAgent(UserAgent val) {
            userAgent = val;
            return this;
        }

        public Builder setStartTime(long val) {
            startTime = val;
            return this;
        }

        public Builder setEndTime(long val) {
            endTime = val;
            return this;
        }

        public Builder setDeviceId(String val) {
            deviceId = val;
            return this;
        }

        public Builder setPushToken(String val) {
            pushToken=val;
            return this;
        }

        /**
         * Each call creates a fresh PushInfo from the builder's current values, so the builder can
         * be reused. Later setter calls do not alter instances already built. The UserAgent
         * reference is shared, not duplicated.
         */
        public PushInfo build() {
            return new PushInfo(this);
        }

        public Builder setPlatform(int val) {
            platform = val;
            return this;
        }

        public Builder setDeviceModel(String val) {
            deviceModel = val;
            return this;
        }

        public Builder setSessionId(String val) {
            sessionId=val;
            return this;
        }
        public Builder setVersionCode(int val) {
            versionCode=val;
            return this;
        }

        public Builder setLanguage(String val) {
            language=val;
            return this;
        }

        public Builder setChannel(int val) {
            channel=val;
            return this;
        }

        public Builder setNetType(int val) {
            netType=val;
            return this;
        }

    }
}
