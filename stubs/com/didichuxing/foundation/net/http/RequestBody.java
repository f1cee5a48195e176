/*
 * Stand-in for a request body of the networking library (foundation.net.http.RequestBody): an
 * entity whose subclasses give the content and media type; create() makes one over fixed bytes.
 */
package com.didichuxing.foundation.net.http;

import com.didichuxing.foundation.net.MediaTypes;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class RequestBody implements HttpEntity {

    @Override
    public long getContentLength() {
        return -1;
    }

    @Override
    public Charset getCharset() {
        MediaTypes type = getContentType();
        return type == null ? null : type.getCharset();
    }

    @Override
    public String getTransferEncoding() {
        return null;
    }

    /** Copies the content to out and closes it. */
    @Override
    public void writeTo(OutputStream out) throws IOException {
        try (OutputStream stream = out; InputStream in = getContent()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                stream.write(buffer, 0, n);
            }
        }
    }

    @Override
    public void close() throws IOException {
    }

    public static RequestBody create(final MediaTypes type, byte[] bytes) {
        final byte[] content = bytes == null ? new byte[0] : bytes;
        return new RequestBody() {
            @Override
            public InputStream getContent() {
                return new ByteArrayInputStream(content);
            }

            @Override
            public MediaTypes getContentType() {
                return type;
            }

            @Override
            public long getContentLength() {
                return content.length;
            }

            @Override
            public byte[] getBytes() {
                return content;
            }
        };
    }

    /** Encodes text with the type's charset, UTF-8 when it names none. */
    public static RequestBody create(MediaTypes type, String text) {
        Charset charset = type == null || type.getCharset() == null ? StandardCharsets.UTF_8 : type.getCharset();
        return create(type, text == null ? null : text.getBytes(charset));
    }

    public static RequestBody create(String type, byte[] bytes) {
        return create(MediaTypes.parse(type), bytes);
    }

    public static RequestBody create(String type, String text) {
        return create(MediaTypes.parse(type), text);
    }
}
