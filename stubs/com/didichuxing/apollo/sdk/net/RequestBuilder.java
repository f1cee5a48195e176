/*
 * Stand-in for the remote-config (Apollo) SDK's toggle request under construction
 * (com.didichuxing.apollo.sdk.net.RequestBuilder, the maker's library, not served by any
 * registry). It collects the headers added to it; a header added again replaces the earlier value.
 */
package com.didichuxing.apollo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestBuilder {
    private final Map<String, String> headers = new LinkedHashMap<>();

    public RequestBuilder addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
