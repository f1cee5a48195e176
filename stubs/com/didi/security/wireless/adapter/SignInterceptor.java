/*
 * Stand-in for the request signing of the maker's wireless security SDK (WSG)
 * (com.didi.security.wireless.adapter.SignInterceptor, not served by any registry). The registry
 * puts it in the RPC interceptor chain of the foundation HTTP client. It makes no signature and
 * holds no key: each request goes on unsigned.
 */
package com.didi.security.wireless.adapter;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpcInterceptor;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;

public class SignInterceptor implements HttpRpcInterceptor {

    @Override
    public HttpResponse intercept(RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse> chain) throws IOException {
        return chain.proceed(chain.getRequest());
    }
}
