/*
 * Stand-in for the login SDK's network interceptor of the maker's OneLogin SDK
 * (com.didi.unifylogin.base.net.LoginNetInterceptor, not served by any registry). The registry
 * puts it in the RPC interceptor chain of the foundation HTTP client. No login server stands
 * behind the sign-in stand-in, so it hands each request on unchanged.
 */
package com.didi.unifylogin.base.net;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpcInterceptor;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;

public class LoginNetInterceptor implements HttpRpcInterceptor {

    @Override
    public HttpResponse intercept(RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse> chain) throws IOException {
        return chain.proceed(chain.getRequest());
    }
}
