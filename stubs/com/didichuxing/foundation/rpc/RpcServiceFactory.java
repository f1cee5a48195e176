/*
 * Stand-in for the RPC library's service factory (foundation.rpc.RpcServiceFactory): an RpcClient
 * whose getRpcClient(scheme) hands out the HTTP client for http and https URLs.
 */
package com.didichuxing.foundation.rpc;

import android.content.Context;

import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;

public class RpcServiceFactory extends RpcClient {

    public RpcServiceFactory(Context context) {
        super(context);
    }

    public HttpRpcClient getRpcClient(String scheme) {
        return forScheme(scheme);
    }
}
