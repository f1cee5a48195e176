/*
 * Stand-in for an HTTP body of the networking library (foundation.net.http.HttpEntity): its media
 * type, charset, length and content stream.
 */
package com.didichuxing.foundation.net.http;

import com.didichuxing.foundation.net.MediaTypes;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;

public interface HttpEntity extends Closeable {

    InputStream getContent() throws IOException;

    MediaTypes getContentType();

    /** -1 when unknown. */
    long getContentLength();

    Charset getCharset();

    String getTransferEncoding();

    void writeTo(OutputStream out) throws IOException;

    /** The whole content, read once more from getContent(). */
    default byte[] getBytes() {
        try (InputStream in = getContent()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
