/*
 * Stand-in for the query parameters of the remote-config (Apollo) SDK's toggle request
 * (com.didichuxing.apollo.sdk.net.RequestParams, the maker's library, not served by any registry);
 * the app's RequestParamsHandler puts its parameters in before a fetch.
 */
package com.didichuxing.apollo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String name, String value) {
        params.put(name, value);
    }
}
