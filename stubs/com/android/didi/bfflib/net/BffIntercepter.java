/*
 * Stand-in for the BFF network library's RPC interceptor (com.android.didi.bfflib.net.BffIntercepter,
 * the maker's library, not served by any registry): requests pass through unchanged.
 */
package com.android.didi.bfflib.net;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;

public class BffIntercepter implements RpcInterceptor<HttpRequest, HttpResponse> {
    @Override
    public HttpResponse intercept(RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse> chain)
            throws IOException {
        return chain.proceed(chain.getRequest());
    }
}
