/*
 * Stand-in for the identity-verification SDK's session settings (Incode Welcome SDK, renamed under
 * com.telrofen.welcome_sdk): external token, interview id and flow configuration id.
 */
package com.telrofen.welcome_sdk;

public final class SessionConfig {
    private final String externalToken;
    private final String interviewId;
    private final String configurationId;

    private SessionConfig(Builder builder) {
        externalToken = builder.externalToken;
        interviewId = builder.interviewId;
        configurationId = builder.configurationId;
    }

    public String getExternalToken() {
        return externalToken;
    }

    public String getInterviewId() {
        return interviewId;
    }

    public String getConfigurationId() {
        return configurationId;
    }

    public static final class Builder {
        private String externalToken;
        private String interviewId;
        private String configurationId;

        public Builder setExternalToken(String token) {
            externalToken = token;
            return this;
        }

        public Builder setInterviewId(String id) {
            interviewId = id;
            return this;
        }

        public Builder setConfigurationId(String id) {
            configurationId = id;
            return this;
        }

        public SessionConfig build() {
            return new SessionConfig(this);
        }
    }
}
