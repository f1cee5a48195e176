/*
 * Stand-in for the RPC library's interceptor (foundation.rpc.RpcInterceptor): sees each request
 * on its way out and may change it or the response through the chain.
 */
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcInterceptor<Req, Resp> {
    Resp intercept(RpcInterceptorChain<Req, Resp> chain) throws IOException;

    interface RpcInterceptorChain<Req, Resp> {
        Req getRequest();

        Resp proceed(Req request) throws IOException;
    }
}
