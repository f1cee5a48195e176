/*
 * Stand-in for the remote-config (Apollo) SDK's hook that fills the toggle request's parameters
 * (com.didichuxing.apollo.sdk.net.RequestParamsHandler, the maker's library, not served by any
 * registry).
 */
package com.didichuxing.apollo.sdk.net;

public interface RequestParamsHandler {
    void handleRequestParams(RequestParams requester);
}
