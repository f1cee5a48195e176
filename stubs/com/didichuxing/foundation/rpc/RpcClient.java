/*
 * Stand-in for the RPC library's client (foundation.rpc.RpcClient; l is its obfuscated name):
 * newRpcService (also create, d) turns a declarative service interface into a working client
 * over HTTP, see RpcServiceProxy.
 */
package com.didichuxing.foundation.rpc;

import android.content.Context;

import java.lang.reflect.Proxy;

public class RpcClient {
    private final Context context;

    public RpcClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public <T> T newRpcService(Class<T> service, String baseUrl) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new RpcServiceProxy(service, baseUrl));
    }

    public <T> T create(Class<T> service, String baseUrl) {
        return newRpcService(service, baseUrl);
    }

    public <T> T d(Class<T> service, String baseUrl) {
        return newRpcService(service, baseUrl);
    }
}
