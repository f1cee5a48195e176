/*
 * Stand-in for the typed RPC response under its obfuscated name (foundation.rpc.j); see
 * RpcResponse.
 */
package com.didichuxing.foundation.rpc;

import com.didichuxing.foundation.net.rpc.http.HttpResponse;

public class j<T> extends RpcResponse<T> {
    public j(T content, HttpResponse response) {
        super(content, response);
    }
}
