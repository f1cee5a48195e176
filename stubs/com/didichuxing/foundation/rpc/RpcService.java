/*
 * Stand-in for the RPC library's service type (foundation.rpc.RpcService): the base of the
 * declarative service interfaces that RpcClient.newRpcService turns into working clients.
 * Callback (RpcService.Callback) is the decoded-body callback under the name some services use;
 * it is an RpcCallbacks.RpcCallback, so the client delivers to it alike.
 */
package com.didichuxing.foundation.rpc;

public interface RpcService {

    interface Callback<T> extends RpcCallbacks.RpcCallback<T> {
    }
}
