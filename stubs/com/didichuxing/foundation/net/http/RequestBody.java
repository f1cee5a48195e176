/*
 * Stand-in for a request body of the networking library (foundation.net.http.RequestBody).
 */
package com.didichuxing.foundation.net.http;

import java.nio.charset.StandardCharsets;

public class RequestBody extends HttpEntity {
    public RequestBody(String contentType, byte[] bytes) {
        super(contentType, bytes);
    }

    public static RequestBody create(String contentType, byte[] bytes) {
        return new RequestBody(contentType, bytes);
    }

    public static RequestBody create(String contentType, String text) {
        return new RequestBody(contentType, text == null ? null : text.getBytes(StandardCharsets.UTF_8));
    }
}
