/*
 * Stand-in for the RPC library's single call (foundation.rpc.Rpc): one request that runs through
 * its client's interceptors, either now (execute) or on a worker thread (enqueue), whose callback
 * hears the response or the failure.
 */
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface Rpc<Req, Resp> {
    Req getRequest();

    Resp execute() throws IOException;

    void enqueue(Callback<Req, Resp> callback);

    void cancel();

    interface Callback<Req, Resp> {
        void onSuccess(Resp response);

        void onFailure(Req request, IOException e);
    }
}
