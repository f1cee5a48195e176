/*
 * Stand-in for the RPC service base under its obfuscated name (foundation.rpc.k): a_2 gets the
 * decoded body (it is RpcCallbacks.RpcCallback under this name), b_2 the response; see RpcCallbacks.
 */
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface k extends RpcService {

    interface a_2<T> extends RpcCallbacks.RpcCallback<T> {
        void onSuccess(T value);

        void onFailure(IOException e);
    }

    interface b_2<T> {
        void onSuccess(j<T> response);

        void onFailure(h_2 call, IOException e);
    }
}
