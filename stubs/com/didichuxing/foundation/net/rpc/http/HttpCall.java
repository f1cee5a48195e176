/*
 * Stand-in for one HTTP call of the networking library (foundation.net.rpc.http.HttpCall), made by
 * HttpClient.h: b sends the request on a worker thread and tells the callback the reply or the
 * failure there; execute sends it on the calling thread and returns the reply.
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.rpc.Rpc;

import java.io.IOException;

public class HttpCall {

    public interface Callback {
        void onFailure(HttpRequest request, IOException exception);

        void onSuccess(HttpResponse response);
    }

    private final Rpc<HttpRequest, HttpResponse> rpc;

    HttpCall(Rpc<HttpRequest, HttpResponse> rpc) {
        this.rpc = rpc;
    }

    public HttpRequest getRequest() {
        return rpc.getRequest();
    }

    public HttpResponse execute() throws IOException {
        return rpc.execute();
    }

    public void b(final Callback callback) {
        rpc.enqueue(new Rpc.Callback<HttpRequest, HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(HttpRequest request, IOException e) {
                callback.onFailure(request, e);
            }
        });
    }

    public void cancel() {
        rpc.cancel();
    }
}
