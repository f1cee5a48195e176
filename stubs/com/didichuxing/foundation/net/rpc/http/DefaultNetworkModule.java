/*
 * Stand-in for the network library's default module (foundation.net.rpc.http.DefaultNetworkModule):
 * plain HTTP(S) clients, with only the interceptors each service method names.
 */
package com.didichuxing.foundation.net.rpc.http;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.util.NetworkModule;

public class DefaultNetworkModule implements NetworkModule {

    @Override
    public String[] getSchemes() {
        return new String[]{"http", "https"};
    }

    @Override
    public RpcClient newRpcClient(Context context) {
        return new RpcClient(context);
    }
}
