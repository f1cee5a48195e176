/*
 * Stand-in for the RPC library's request type (foundation.rpc.RpcRequest): what a call sends.
 * A call (RpcCall) is one; failure callbacks of the login SDK receive it under this type.
 */
package com.didichuxing.foundation.rpc;

public interface RpcRequest {
    String getUrl();
}
