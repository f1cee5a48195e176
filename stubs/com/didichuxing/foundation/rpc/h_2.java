/*
 * Stand-in for the RPC call handle under its obfuscated name (foundation.rpc.h_2); see RpcCall.
 * Cancelling a call stops its callback from being told.
 */
package com.didichuxing.foundation.rpc;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;

public class h_2 implements RpcCall {
    private final HttpRequest request;
    private volatile boolean canceled;

    public h_2(HttpRequest request) {
        this.request = request;
    }

    @Override
    public HttpRequest getRequest() {
        return request;
    }

    @Override
    public String getUrl() {
        return request == null ? null : request.getUrl();
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }
}
