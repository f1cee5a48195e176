/*
 * Stand-in for the face SDK's request signer (dfbasesdk.interceptor.SignerRpcInterceptor, the
 * maker's library, not served). No signing key is in the build: each request goes on unchanged.
 */
package com.didichuxing.dfbasesdk.interceptor;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpcInterceptor;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;

public class SignerRpcInterceptor implements HttpRpcInterceptor {

    @Override
    public HttpResponse intercept(RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse> chain) throws IOException {
        return chain.proceed(chain.getRequest());
    }
}
