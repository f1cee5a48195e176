/*
 * Stand-in for the network library's RPC module (foundation.net.rpc.http.HttpRpcNetworkModule):
 * HTTP(S) clients made by HttpRpcClientFactory, which run the registered RpcInterceptors.
 */
package com.didichuxing.foundation.net.rpc.http;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.util.NetworkModule;

public class HttpRpcNetworkModule implements NetworkModule {

    @Override
    public String[] getSchemes() {
        return new String[]{"http", "https"};
    }

    @Override
    public RpcClient newRpcClient(Context context) {
        return new HttpRpcClientFactory().newRpcClient(context);
    }
}
