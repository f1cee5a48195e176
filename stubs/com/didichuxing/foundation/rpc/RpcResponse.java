/*
 * Stand-in for the RPC library's typed response (foundation.rpc.RpcResponse): the decoded content
 * with the HTTP response it came from. An HttpResponse is itself one, its body as content.
 */
package com.didichuxing.foundation.rpc;

import com.didichuxing.foundation.net.rpc.http.HttpResponse;

public class RpcResponse<T> {
    private final T content;
    private final HttpResponse response;

    public RpcResponse(T content, HttpResponse response) {
        this.content = content;
        this.response = response;
    }

    /** For an HTTP response, which is its own response: its content is its body. */
    protected RpcResponse(T content) {
        this.content = content;
        this.response = null;
    }

    public T getContent() {
        return content;
    }

    /** The decoded reply, as the login SDK's callers name it. */
    public T getResult() {
        return content;
    }

    /** The decoded body (the name some callers use). */
    public T getData() {
        return getContent();
    }

    /** The decoded body, under another name callers use. */
    public T getBody() {
        return getContent();
    }

    public T a() {
        return content;
    }

    public int getStatus() {
        return response == null ? 0 : response.getStatus();
    }

    public boolean isSuccessful() {
        return response != null && response.isSuccessful();
    }

    /** The HTTP headers of the response, name to value; empty without one. */
    public java.util.List<java.util.Map.Entry<String, String>> getHeaders() {
        return response == null ? java.util.Collections.emptyList() : response.getHeaders();
    }

    /** The call (its HTTP request) this response answers; null without an HTTP response. */
    public RpcCall c() {
        return response == null ? null : response.getRequest();
    }

    public HttpResponse getResponse() {
        return response;
    }
}
