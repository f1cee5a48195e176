/*
 * Stand-in for the RPC library's HTTP client factory (foundation.net.rpc.http.HttpRpcClientFactory):
 * newRpcClient gives a client that sends every request through the RpcInterceptors the service
 * table registers, in table order, before the interceptors a caller adds on the builder.
 */
package com.didichuxing.foundation.net.rpc.http;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcClientFactory;
import com.didichuxing.foundation.rpc.RpcInterceptor;
import com.didichuxing.foundation.spi.ServiceLoader;

public class HttpRpcClientFactory implements RpcClientFactory<HttpRpcClient> {

    @Override
    @SuppressWarnings("unchecked")
    public HttpRpcClient newRpcClient(Context context) {
        HttpRpcClient.Builder builder = new HttpRpcClient.Builder(context);
        for (RpcInterceptor<?, ?> interceptor : ServiceLoader.create(RpcInterceptor.class)) {
            builder.f((RpcInterceptor<HttpRequest, HttpResponse>) interceptor);
        }
        return builder.build();
    }
}
