/*
 * Stand-in for the networking library's HTTP client settings (foundation.net.rpc.http.HttpClient):
 * the connect, read and write timeouts in milliseconds and the retry flag that one request is sent
 * with (HttpRequest.getConfig()); newBuilder().build() makes an independent copy. It is also the
 * base of the library's client (HttpRpcClient is one), so code holding a client as HttpClient sends
 * with newCall through that client's interceptors. The builder also adds interceptors (run after
 * the registered ones) and keeps a client certificate and key; the stand-in's connection presents
 * no client certificate.
 */
package com.didichuxing.foundation.net.rpc.http;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HttpClient extends RpcClient {
    private long connectTimeout = 15000L;
    private long readTimeout = 30000L;
    private long writeTimeout = 30000L;
    private boolean retryEnabled = true;
    private final List<RpcInterceptor<HttpRequest, HttpResponse>> addedInterceptors = new ArrayList<>();
    private byte[] certificate;
    private byte[] certificateKey;

    public HttpClient() {
        super(null, Collections.<RpcInterceptor<HttpRequest, HttpResponse>>emptyList());
    }

    protected HttpClient(Context context, List<RpcInterceptor<HttpRequest, HttpResponse>> interceptors) {
        super(context, interceptors);
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public void setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
    }

    /** The one timeout the settings stand for: the connect timeout. */
    public long getTimeout() {
        return connectTimeout;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    /** A call that sends this request with these settings. */
    public HttpCall h(HttpRequest request) {
        if (!addedInterceptors.isEmpty()) {
            HttpRpcClient.Builder builder = new HttpRpcClientFactory().newRpcClient(getContext()).newBuilder();
            for (RpcInterceptor<HttpRequest, HttpResponse> interceptor : addedInterceptors) {
                builder.addInterceptor(interceptor);
            }
            return builder.build().newCall(request);
        }
        return new HttpCall(new com.didichuxing.foundation.rpc.RpcClient(null).newRpc(request));
    }

    /** The client certificate set on the builder (null when none). */
    public byte[] getCertificate() {
        return certificate;
    }

    public byte[] getCertificateKey() {
        return certificateKey;
    }

    /** The same call as h, under its plain name. */
    public HttpCall newCall(HttpRequest request) {
        return h(request);
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public static class Builder {
        private final HttpClient client = new HttpClient();

        Builder() {
        }

        Builder(HttpClient from) {
            client.connectTimeout = from.connectTimeout;
            client.readTimeout = from.readTimeout;
            client.writeTimeout = from.writeTimeout;
            client.retryEnabled = from.retryEnabled;
            client.addedInterceptors.addAll(from.addedInterceptors);
            client.certificate = from.certificate;
            client.certificateKey = from.certificateKey;
        }

        /** One more interceptor for the client's calls, after the ones the service table registers. */
        public Builder addInterceptor(RpcInterceptor<HttpRequest, HttpResponse> interceptor) {
            if (interceptor != null) {
                client.addedInterceptors.add(interceptor);
            }
            return this;
        }

        /** The client certificate and its private key (encoded) the client is to present. */
        public Builder setCertificate(byte[] certificate, byte[] key) {
            client.certificate = certificate;
            client.certificateKey = key;
            return this;
        }

        public HttpClient build() {
            return client.newBuilder().client;
        }
    }
}
