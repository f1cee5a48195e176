/*
 * Stand-in for the RPC library's call handle (foundation.rpc.RpcCallToken): the URL the call was
 * sent to, which error reports name as the failing API.
 */
package com.didichuxing.foundation.rpc;

public class RpcCallToken {
    private final String url;

    public RpcCallToken(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
