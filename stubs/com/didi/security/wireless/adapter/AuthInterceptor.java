/*
 * Stand-in for the request authentication of the maker's wireless security SDK (WSG)
 * (com.didi.security.wireless.adapter.AuthInterceptor, not served by any registry). The registry
 * puts it in the RPC interceptor chain of the foundation HTTP client. Its device authentication
 * is not reproduced: each request goes on unchanged.
 */
package com.didi.security.wireless.adapter;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpcInterceptor;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;

public class AuthInterceptor implements HttpRpcInterceptor {

    @Override
    public HttpResponse intercept(RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse> chain) throws IOException {
        return chain.proceed(chain.getRequest());
    }
}
