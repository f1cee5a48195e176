/*
 * Stand-in for the RPC library's network interceptor (foundation.rpc.RpcNetworkInterceptor): an
 * RpcInterceptor that sees the request as it goes to the network; the client runs it in its
 * interceptor chain like any other.
 */
package com.didichuxing.foundation.rpc;

public interface RpcNetworkInterceptor<Req, Resp> extends RpcInterceptor<Req, Resp> {
}
