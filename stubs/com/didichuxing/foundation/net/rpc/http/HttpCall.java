/*
 * Stand-in for one HTTP call of the networking library (foundation.net.rpc.http.HttpCall), made by
 * HttpClient.h: b (enqueue) sends the request on a worker thread and tells the callback the reply
 * or the failure there; execute sends it on the calling thread and returns the reply. It is the
 * library's HTTP Rpc, so Rpc callers can hold it as one.
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.rpc.Rpc;

import java.io.IOException;

public class HttpCall implements Rpc<HttpRequest, HttpResponse> {

    public interface Callback extends Rpc.Callback<HttpRequest, HttpResponse> {
        void onFailure(HttpRequest request, IOException exception);

        void onSuccess(HttpResponse response);
    }

    private final Rpc<HttpRequest, HttpResponse> rpc;

    HttpCall(Rpc<HttpRequest, HttpResponse> rpc) {
        this.rpc = rpc;
    }

    @Override
    public HttpRequest getRequest() {
        return rpc.getRequest();
    }

    @Override
    public HttpResponse execute() throws IOException {
        return rpc.execute();
    }

    public void b(final Callback callback) {
        enqueue(callback);
    }

    @Override
    public void enqueue(Rpc.Callback<HttpRequest, HttpResponse> callback) {
        rpc.enqueue(callback);
    }

    @Override
    public void cancel() {
        rpc.cancel();
    }
}
