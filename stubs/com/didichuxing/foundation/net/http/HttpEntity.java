/*
 * Stand-in for an HTTP body of the networking library (foundation.net.http.HttpEntity): its media
 * type and bytes; getContent() reads them, writeTo(out) writes them.
 */
package com.didichuxing.foundation.net.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class HttpEntity {
    private final String contentType;
    private final byte[] bytes;

    public HttpEntity(String contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes == null ? new byte[0] : bytes;
    }

    public String getContentType() {
        return contentType;
    }

    public InputStream getContent() {
        return new ByteArrayInputStream(bytes);
    }

    public byte[] getBytes() {
        return bytes;
    }

    /** Writes the body to out and closes it. */
    public void writeTo(OutputStream out) throws IOException {
        try (OutputStream stream = out) {
            stream.write(bytes);
        }
    }

    public long getContentLength() {
        return bytes.length;
    }

    @Override
    public String toString() {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
