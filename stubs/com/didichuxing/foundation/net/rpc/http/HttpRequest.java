/*
 * Stand-in for an HTTP request of the networking library (foundation.net.rpc.http.HttpRequest):
 * url, method, headers, body and client settings, built and rebuilt through Builder (also named
 * HttpRequestBuilder).
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.http.HttpMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * An immutable HTTP request of URL, method, headers, body, tag and client settings, made by
 * HttpRequestBuilder.build from the builder's fields. newBuilder, toBuilder and p copy a request
 * back into a Builder, which takes its own copy of the header list but shares the entity, tag and
 * settings object. Header lookups ignore case, and the last matching header wins; cancel only sets
 * a volatile flag that isCanceled reports.
 */
public class HttpRequest implements com.didichuxing.foundation.rpc.RpcCall {
    private final String url;
    private final HttpMethod method;
    private final List<Header> headers;
    private final HttpEntity entity;
    private final Object tag;
    private final HttpClient config;
    private volatile boolean canceled;

    HttpRequest(HttpRequestBuilder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = Collections.unmodifiableList(new ArrayList<>(builder.headers));
        this.entity = builder.entity;
        this.tag = builder.tag;
        this.config = builder.config;
    }

    public String getUrl() {
        return url;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    /** The last value given for the header, or null. */
    public String getHeader(String name) {
        String value = null;
        for (Map.Entry<String, String> header : headers) {
            if (header.getKey().equalsIgnoreCase(name)) {
                value = header.getValue();
            }
        }
        return value;
    }

    public HttpEntity getEntity() {
        return entity;
    }

    public Object getTag() {
        return tag;
    }

    /** The settings this request is sent with; requests rebuilt from it share them. */
    public HttpClient getConfig() {
        return config;
    }

    /** The timeouts this request is sent with (its client settings). */
    public HttpClient getTimeoutConfig() {
        return config;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    /** The same as newBuilder (the name some callers use). */
    public Builder p() {
        return newBuilder();
    }

    /** The same as getConfig (the name some callers use). */
    public HttpClient n() {
        return config;
    }

    /** As a call, a request stands for itself. */
    @Override
    public HttpRequest getRequest() {
        return this;
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    public Builder toBuilder() {
        return newBuilder();
    }

    @Override
    public String toString() {
        return method + " " + url;
    }

    /** One header line: a name and its value (also readable as a map entry). */
    public static final class Header extends java.util.AbstractMap.SimpleImmutableEntry<String, String> {
        public Header(String name, String value) {
            super(name, value);
        }

        public String getName() {
            return getKey();
        }
    }

    public static class HttpRequestBuilder {
        public String url;
        HttpMethod method = HttpMethod.GET;
        final List<Header> headers = new ArrayList<>();
        HttpEntity entity;
        Object tag;
        HttpClient config = new HttpClient();

        public HttpRequestBuilder() {
        }

        HttpRequestBuilder(HttpRequest request) {
            url = request.url;
            method = request.method;
            headers.addAll(request.headers);
            entity = request.entity;
            tag = request.tag;
            config = request.config;
        }

        public HttpRequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public HttpRequestBuilder setMethod(HttpMethod method, HttpEntity entity) {
            this.method = method;
            this.entity = entity;
            return this;
        }

        public HttpRequestBuilder get(String url) {
            return setUrl(url).setMethod(HttpMethod.GET, null);
        }

        public HttpRequestBuilder post(String url, HttpEntity entity) {
            return setUrl(url).setMethod(HttpMethod.POST, entity);
        }

        public HttpRequestBuilder addHeader(String name, String value) {
            if (name != null && value != null) {
                headers.add(new Header(name, value));
            }
            return this;
        }

        public HttpRequestBuilder setHeader(String name, String value) {
            removeHeaders(name);
            return addHeader(name, value);
        }

        public HttpRequestBuilder removeHeaders(String name) {
            for (int i = headers.size() - 1; i >= 0; i--) {
                if (headers.get(i).getKey().equalsIgnoreCase(name)) {
                    headers.remove(i);
                }
            }
            return this;
        }

        public HttpRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }

    public static class Builder extends HttpRequestBuilder {
        public Builder() {
        }

        Builder(HttpRequest request) {
            super(request);
        }
    }
}
