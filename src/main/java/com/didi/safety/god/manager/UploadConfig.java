/*
 * Mutable holder for upload settings: a string parameter map, an endpoint and a timeout. The map
 * and endpoint stay null until set, which is why their getters are marked @Nullable.
 */
package com.didi.safety.god.manager;

import androidx.annotation.Nullable;

import java.util.Map;

public class UploadConfig {

    private Map<String, String> params;

    private String endpoint;

    /**
     * Stays 100 unless setTimeout is called; no range check is applied to the new value.
     */
    private int timeout = 100;

    public int getTimeout() {
        return timeout;
    }

    @Nullable
    public Map<String, String> getParams() {
        return params;
    }

    @Nullable
    public String getEndpoint() {
        return endpoint;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
