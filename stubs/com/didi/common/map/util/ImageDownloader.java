/*
 * Stand-in for ImageDownloader of the maker's map SDK common layer (com.didi.common.map.util, not
 * available): download(url, callback) fetches the image bytes with an HTTP GET on a background
 * thread and hands them to onSuccess, or the failure (a non-2xx status or an I/O error) to
 * onFailure.
 */
package com.didi.common.map.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageDownloader {
    public interface Callback {
        void onFailure(Exception e);

        void onSuccess(byte[] bytes);
    }

    private static final int TIMEOUT_MS = 15000;

    private ImageDownloader() {
    }

    public static void download(final String url, final Callback callback) {
        new Thread(() -> fetch(url, callback), "image-download").start();
    }

    private static void fetch(String url, Callback callback) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] chunk = new byte[8192];
                int read;
                while ((read = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, read);
                }
            }
            if (callback != null) {
                callback.onSuccess(buffer.toByteArray());
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(e);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
