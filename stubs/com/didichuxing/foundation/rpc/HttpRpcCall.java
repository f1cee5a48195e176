/*
 * Part of the RPC library stand-in: the Rpc that RpcClient.newRpc makes for one HTTP request. It
 * runs the client's interceptors, then sends the request; enqueue does this on a worker thread
 * and tells the callback there, unless the call was cancelled.
 */
package com.didichuxing.foundation.rpc;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class HttpRpcCall implements Rpc<HttpRequest, HttpResponse> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final HttpRequest request;
    private final List<RpcInterceptor<HttpRequest, HttpResponse>> interceptors;
    private volatile boolean canceled;

    HttpRpcCall(HttpRequest request, List<RpcInterceptor<HttpRequest, HttpResponse>> interceptors) {
        this.request = request;
        this.interceptors = interceptors;
    }

    @Override
    public HttpRequest getRequest() {
        return request;
    }

    @Override
    public HttpResponse execute() throws IOException {
        return RpcServiceProxy.proceed(interceptors, 0, request);
    }

    @Override
    public void enqueue(final Callback<HttpRequest, HttpResponse> callback) {
        EXECUTOR.execute(() -> {
            HttpResponse response = null;
            IOException failure = null;
            try {
                response = execute();
            } catch (IOException e) {
                failure = e;
            } catch (RuntimeException e) {
                failure = new IOException(e);
            }
            if (canceled || callback == null) {
                return;
            }
            if (failure == null) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(request, failure);
            }
        });
    }

    @Override
    public void cancel() {
        canceled = true;
    }
}
