/*
 * Holds the outcome of a detection: an integer code, several message strings, a token, an enabled
 * flag and a DetectConfig callback. Instances are created only through the nested Builder. Each
 * setter on the builder returns the builder so calls can chain, and build copies every field into
 * a new result. Outside code can read only the code, message, token, source, detail and reason,
 * through getters.
 */
package com.didi.safety.god.manager;

public class DetectResult {

    private int code;

    private String message;

    /**
     * The constructor always overwrites this initializer with the builder's token, which is null
     * unless setToken was called.
     */
    private String token = "";

    private String source;

    private String detail;

    private String extra;

    private String reason;

    private DetectConfig callback;

    private boolean enabled;

    public int getCode() {
        return code;
    }

    public String getSource() {
        return source;
    }

    public String getDetail() {
        return detail;
    }

    public String getReason() {
        return reason;
    }

    public String getToken() {
        return token;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns true only for a non-null, non-empty token, so callers can test presence without
     * checking for null themselves.
     */
    public boolean hasToken() {
        if (token != null && !token.equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Private, so a result can only come from Builder.build. Each call copies the builder's
     * current values, so one builder can produce several results, and later setter calls do not
     * change results already built.
     */
    private DetectResult(Builder builder) {
        this.code = builder.code;
        this.enabled = builder.enabled;
        this.message = builder.message;
        this.detail = builder.detail;
        this.token = builder.token;
        this.source = builder.source;
        this.extra = builder.extra;
        this.reason = builder.reason;
        this.callback = builder.callback;
    }

    /**
     * Builder fields start at Java defaults: code 0, enabled false, every reference null. Any
     * field not set stays that way in the built result.
     */
    public static final class Builder {

        private int code;

        private String message;

        private String token;

        private String source;

        private String detail;

        private String extra;

        private String reason;

        private DetectConfig callback;

        private boolean enabled;

        public Builder() {

        }

        public DetectResult build() {
            return new DetectResult(this);
        }

        public Builder setCallback(DetectConfig callback) {
            this.callback = callback;
            return this;
        }

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setDetail(String detail) {
            this.detail = detail;
            return this;
        }

        public Builder setReason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
    }
}
