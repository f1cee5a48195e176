/*
 * Stand-in for IoUtils of the maker's map SDK (com.didi.hawaii.utils, not available): read a
 * stream to its end, and write bytes to a file path.
 */
package com.didi.hawaii.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class IoUtils {
    private IoUtils() {
    }

    /** Reads the stream to its end and closes it; null when it cannot be read. */
    public static byte[] readBytes(InputStream in) {
        if (in == null) {
            return null;
        }
        try (InputStream input = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            while ((read = input.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            return buffer.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes (or appends) the bytes to the file at path; returns the count written, 0 on failure. */
    public static int writeBytes(byte[] bytes, String path, boolean append) {
        if (bytes == null || path == null) {
            return 0;
        }
        try (FileOutputStream out = new FileOutputStream(path, append)) {
            out.write(bytes);
            return bytes.length;
        } catch (IOException e) {
            return 0;
        }
    }
}
