/*
 * Stand-in for HttpRpc of the foundation RPC library (com.didichuxing.foundation.net.rpc.http, the
 * maker's network library, not available): an HTTP call's callback type, told the response or
 * the request that failed with its error.
 */
package com.didichuxing.foundation.net.rpc.http;

import java.io.IOException;

public interface HttpRpc {
    interface HttpCallback {
        void onSuccess(HttpResponse response);

        void onFailure(HttpRequest request, IOException e);
    }
}
