/*
 * Stand-in for the RPC library's client factory (foundation.rpc.RpcClientFactory): the service
 * table binds it to HttpRpcClientFactory, which makes the clients the app's callers use.
 */
package com.didichuxing.foundation.rpc;

import android.content.Context;

public interface RpcClientFactory<C extends RpcClient> {
    C newRpcClient(Context context);
}
