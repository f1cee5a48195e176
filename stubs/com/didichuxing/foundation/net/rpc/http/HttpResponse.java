/*
 * Stand-in for an HTTP response of the networking library (foundation.net.rpc.http.HttpResponse):
 * status, headers and body, with the request it answers; an RpcResponse whose content is its body.
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.http.HttpEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * An immutable HTTP reply holding status, reason, headers in the order added, body and the request
 * it answers, built through HttpResponse.Builder. As an RpcResponse its content is the body, which
 * getEntity, getContent and body also return. isSuccessful holds only for status 200 to 299.
 */
public class HttpResponse extends com.didichuxing.foundation.rpc.RpcResponse<HttpEntity> {
    private final HttpRequest request;
    private final int status;
    private final String reason;
    private final List<Map.Entry<String, String>> headers;
    private final HttpEntity entity;

    HttpResponse(Builder builder) {
        super(builder.entity);
        this.request = builder.request;
        this.status = builder.status;
        this.reason = builder.reason;
        this.headers = Collections.unmodifiableList(new ArrayList<>(builder.headers));
        this.entity = builder.entity;
    }

    @Override
    public HttpResponse getResponse() {
        return this;
    }

    @Override
    public com.didichuxing.foundation.rpc.RpcCall c() {
        return request;
    }

    public HttpRequest getRequest() {
        return request;
    }

    public String getUrl() {
        return request == null ? null : request.getUrl();
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSuccessful() {
        return status >= 200 && status < 300;
    }

    public List<Map.Entry<String, String>> getHeaders() {
        return headers;
    }

    public String getHeader(String name) {
        String value = null;
        for (Map.Entry<String, String> header : headers) {
            if (header.getKey() != null && header.getKey().equalsIgnoreCase(name)) {
                value = header.getValue();
            }
        }
        return value;
    }

    public HttpEntity getEntity() {
        return entity;
    }

    /** The body of the reply (the name some callers use). */
    public HttpEntity getContent() {
        return entity;
    }

    public HttpEntity body() {
        return entity;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public Builder toBuilder() {
        return newBuilder();
    }

    public static class Builder {
        HttpRequest request;
        int status;
        String reason;
        final List<Map.Entry<String, String>> headers = new ArrayList<>();
        HttpEntity entity;

        public Builder() {
        }

        Builder(HttpResponse response) {
            request = response.request;
            status = response.status;
            reason = response.reason;
            headers.addAll(response.headers);
            entity = response.entity;
        }

        public Builder setRequest(HttpRequest request) {
            this.request = request;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setReason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.add(new java.util.AbstractMap.SimpleEntry<>(name, value));
            return this;
        }

        public Builder setEntity(HttpEntity entity) {
            this.entity = entity;
            return this;
        }

        public HttpResponse build() {
            return new HttpResponse(this);
        }
    }
}
