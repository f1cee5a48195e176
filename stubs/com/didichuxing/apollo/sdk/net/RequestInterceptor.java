/*
 * Stand-in for the remote-config (Apollo) SDK's request hook
 * (com.didichuxing.apollo.sdk.net.RequestInterceptor, the maker's library, not served by any
 * registry): called with each toggle request before it is sent.
 */
package com.didichuxing.apollo.sdk.net;

public interface RequestInterceptor {
    void intercept(RequestBuilder request);
}
