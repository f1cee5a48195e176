/*
 * Stand-in for the HTTP form of the RPC interceptor (foundation.net.rpc.http.HttpRpcInterceptor).
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.rpc.RpcInterceptor;

public interface HttpRpcInterceptor extends RpcInterceptor<HttpRequest, HttpResponse> {
}
