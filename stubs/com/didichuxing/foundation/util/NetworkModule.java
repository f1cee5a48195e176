/*
 * Stand-in for the network library's module contract (foundation.util.NetworkModule): a module
 * names the URL schemes it sends requests for and makes clients for them. The service table
 * registers DefaultNetworkModule first and HttpRpcNetworkModule second.
 */
package com.didichuxing.foundation.util;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcClient;

public interface NetworkModule {
    String[] getSchemes();

    RpcClient newRpcClient(Context context);
}
