/*
 * Stand-in for the RPC library's HTTP client (foundation.net.rpc.http.HttpRpcClient): an RpcClient
 * (and HttpClient) whose services send each request through the client's interceptors first.
 * newCall(request) makes one call; a() (newBuilder) copies the client into a builder; f(interceptor) adds one;
 * build() makes the new client.
 */
package com.didichuxing.foundation.net.rpc.http;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HttpRpcClient extends HttpClient {
    private final List<RpcInterceptor<HttpRequest, HttpResponse>> interceptors;

    HttpRpcClient(Context context, List<RpcInterceptor<HttpRequest, HttpResponse>> interceptors) {
        super(context, interceptors);
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(interceptors));
    }

    public List<RpcInterceptor<HttpRequest, HttpResponse>> getInterceptors() {
        return interceptors;
    }

    /** One call of this request through the client's interceptors. */
    @Override
    public HttpCall newCall(HttpRequest request) {
        return new HttpCall(newRpc(request));
    }

    public Builder a() {
        return newBuilder();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder(getContext());
        builder.interceptors.addAll(interceptors);
        return builder;
    }

    public static class Builder extends HttpClient.Builder {
        private final Context context;
        private final List<RpcInterceptor<HttpRequest, HttpResponse>> interceptors = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder f(RpcInterceptor<HttpRequest, HttpResponse> interceptor) {
            return addInterceptor(interceptor);
        }

        public Builder addInterceptor(RpcInterceptor<HttpRequest, HttpResponse> interceptor) {
            if (interceptor != null) {
                interceptors.add(interceptor);
            }
            return this;
        }

        @Override
        public HttpRpcClient build() {
            return new HttpRpcClient(context, interceptors);
        }
    }
}
