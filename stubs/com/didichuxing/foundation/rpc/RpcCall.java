/*
 * Stand-in for the RPC library's call handle (foundation.rpc.RpcCall): the request it carries and
 * cancel().
 */
package com.didichuxing.foundation.rpc;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;

public interface RpcCall extends RpcRequest {
    HttpRequest getRequest();

    String getUrl();

    void cancel();

    boolean isCanceled();
}
