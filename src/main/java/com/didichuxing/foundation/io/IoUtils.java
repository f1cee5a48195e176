/*
 * Static stream helpers for closing without errors, copying between streams, and draining a reader
 * or input stream fully into memory.
 */
package com.didichuxing.foundation.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;

public abstract class IoUtils {

    private IoUtils() {
    }

    /**
     * Null is ignored and any IOException from close() is swallowed, so this fits finally blocks.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
                // do nothing
            }
        }
    }

    /**
     * Returns the number of bytes copied; neither stream is closed, and the output is only
     * flushed.
     */
    public static int copy(InputStream in, OutputStream out) throws IOException {
        int total = 0;
        byte[] buffer = new byte[1024 * 8];
        try {
            int count;
            while ((count = in.read(buffer)) != -1) {
                total += count;
                out.write(buffer, 0, count);
            }
        } finally {
            // Flushes in finally so bytes already written reach the output even when a read or
            // write throws.
            out.flush();
        }
        return total;
    }

    public static String readAndClose(Reader reader) throws IOException {
        try {
            return readToString(reader);
        } finally {
            // Closes the reader whether reading succeeds or throws.
            reader.close();
        }
    }

    public static String readToString(Reader reader) throws IOException {
        char[] buffer = new char[1024];
        StringWriter writer = new StringWriter();
        while (true) {
            int count = reader.read(buffer);
            if (count == -1) {
                break;
            }
            writer.write(buffer, 0, count);
        }
        return writer.toString();
    }

    /**
     * Never returns null; an empty stream yields a zero-length array.
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (true) {
            int count = in.read(buffer);
            if (count == -1) {
                break;
            }
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
