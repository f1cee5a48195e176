/*
 * Stand-in for the RPC library's service type (foundation.rpc.RpcService): the base of the
 * declarative service interfaces that RpcClient.newRpcService turns into working clients.
 */
package com.didichuxing.foundation.rpc;

public interface RpcService {
}
