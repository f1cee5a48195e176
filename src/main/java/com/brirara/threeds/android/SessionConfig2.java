/*
 * Holds session settings (headers, debug flag, IDs, locale, retry, timeout and poll values, and
 * the SDK version) as a Serializable bean with plain accessors and no checks. The boxed Integer
 * settings stay null until set, so readers must treat null as unset before unboxing.
 */
package com.brirara.threeds.android;

import java.io.Serializable;
import java.util.HashMap;

class SessionConfig2 implements Serializable {
    /**
     * The concrete HashMap type is Serializable, as the enclosing class needs. The getter returns
     * the stored map itself, so changes to it change this config.
     */
    private HashMap<String, String> headers;
    /**
     * False until setDebugMode is called.
     */
    private boolean debugMode;
    private String referenceId;
    private String appId;
    private String requestorId;
    private String locale;
    private Integer retryLimit;
    private Integer timeoutSeconds;
    private Integer pollInterval;
    private String sdkVersion;

    public Integer getRetryLimit() {
        return retryLimit;
    }

    public void setRetryLimit(Integer retryLimit) {
        this.retryLimit = retryLimit;
    }

    void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    String getSdkVersion() {
        return sdkVersion;
    }

    public void setTimeoutSeconds(Integer timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    void setAppId(String appId) {
        this.appId = appId;
    }

    HashMap<String, String> getHeaders() {
        return headers;
    }

    public void setPollInterval(Integer pollInterval) {
        this.pollInterval = pollInterval;
    }

    void setRequestorId(String requestorId) {
        this.requestorId = requestorId;
    }

    String getAppId() {
        return appId;
    }

    void setLocale(String locale) {
        this.locale = locale;
    }

    public Integer getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    String getRequestorId() {
        return requestorId;
    }

    public Integer getPollInterval() {
        return pollInterval;
    }

    String getLocale() {
        return locale;
    }

    public String getReferenceId() {
        return referenceId;
    }

    boolean isDebugMode() {
        return debugMode;
    }
}
