/*
 * Stand-in for the renamed 3-D Secure SDK's app-based authentication request (not in the
 * repository): what authenticate() hands to AuthActivity and ThreeDsAuthenticator reads back, kept
 * as the caller set it. The service fills the fields from the AuthSpec and the host activity.
 */
package com.brirara.threeds.android;

import java.io.Serializable;
import java.util.HashMap;

final class AuthRequest implements Serializable {
    private String appId;
    private boolean debugMode;
    private String sdkVersion;
    private String locale;
    private HashMap<String, String> headers;
    private String requestorId;
    private Integer timeoutSeconds;
    private Integer retryLimit;
    private Integer pollInterval;
    private String referenceId;

    String getAppId() {
        return appId;
    }

    void setAppId(String appId) {
        this.appId = appId;
    }

    boolean isDebugMode() {
        return debugMode;
    }

    void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    String getSdkVersion() {
        return sdkVersion;
    }

    void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    String getLocale() {
        return locale;
    }

    void setLocale(String locale) {
        this.locale = locale;
    }

    HashMap<String, String> getHeaders() {
        return headers;
    }

    void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    String getRequestorId() {
        return requestorId;
    }

    void setRequestorId(String requestorId) {
        this.requestorId = requestorId;
    }

    Integer getTimeoutSeconds() {
        return timeoutSeconds;
    }

    void setTimeoutSeconds(Integer timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    Integer getRetryLimit() {
        return retryLimit;
    }

    void setRetryLimit(Integer retryLimit) {
        this.retryLimit = retryLimit;
    }

    Integer getPollInterval() {
        return pollInterval;
    }

    void setPollInterval(Integer pollInterval) {
        this.pollInterval = pollInterval;
    }

    String getReferenceId() {
        return referenceId;
    }

    void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }
}
