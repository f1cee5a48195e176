/*
 * Stand-in for the face SDK's business-access interceptor (dfbasesdk.http.BizAccessInterceptor,
 * the maker's library, not served). Its access signing is not reproduced: each request goes on
 * unchanged.
 */
package com.didichuxing.dfbasesdk.http;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpcInterceptor;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;

public class BizAccessInterceptor implements HttpRpcInterceptor {

    @Override
    public HttpResponse intercept(RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse> chain) throws IOException {
        return chain.proceed(chain.getRequest());
    }
}
