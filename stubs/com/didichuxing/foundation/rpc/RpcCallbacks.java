/*
 * Stand-in for the RPC library's service base with its callback forms
 * (foundation.rpc.RpcCallbacks). A service method's last parameter is one of them:
 * RpcCallback gets the decoded body, Callback the RpcResponse and, on failure, the call.
 */
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcCallbacks extends RpcService {

    interface RpcCallback<T> {
        void onSuccess(T value);

        void onFailure(IOException e);
    }

    interface Callback<T> {
        void onSuccess(RpcResponse<T> response);

        void onFailure(RpcCall call, IOException e);
    }
}
