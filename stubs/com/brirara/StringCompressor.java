/*
 * Stand-in for the renamed 3-D Secure SDK's text compressor (not in the repository): gzip, then
 * base64 without line breaks, as the behavioural-metrics extension carries it.
 */
package com.brirara;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

public final class StringCompressor {
    private StringCompressor() {
    }

    public static String compress(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
