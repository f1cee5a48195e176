/*
 * Stand-in for the maker's security challenge SDK, which answers a server's challenge
 * (verification) replies (com.didichuxing.security.challenge.DiChallengeInterceptor, not served
 * by any registry). The registry puts it in the RPC interceptor chain of the foundation HTTP
 * client. No challenge is answered here: each request and reply goes on unchanged.
 */
package com.didichuxing.security.challenge;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpcInterceptor;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;

public class DiChallengeInterceptor implements HttpRpcInterceptor {

    @Override
    public HttpResponse intercept(RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse> chain) throws IOException {
        return chain.proceed(chain.getRequest());
    }
}
