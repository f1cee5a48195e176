/*
 * Stand-in for AsyncNetUtils of the maker's map SDK (com.didi.hawaii.utils, not available): plain
 * asynchronous HTTP GET and POST. Each request runs on its own background thread; the callback
 * gets the response body on a 2xx status, else the status code (or -1 when the request could not
 * be made) and the exception. A POST may carry extra request headers.
 */
package com.didi.hawaii.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class AsyncNetUtils {
    public interface Callback {
        void onSuccess(byte[] bytes);

        void onFailed(int code, Exception e);
    }

    private static final int TIMEOUT_MS = 15000;

    private AsyncNetUtils() {
    }

    public static void doGet(String url, Callback callback) {
        start(url, null, callback);
    }

    public static void doPost(String url, byte[] data, Callback callback) {
        start(url, data == null ? new byte[0] : data, callback, null);
    }

    public static void doPost(String url, byte[] data, Callback callback, Map<String, String> headers) {
        start(url, data == null ? new byte[0] : data, callback, headers);
    }

    private static void start(final String url, final byte[] body, final Callback callback) {
        start(url, body, callback, null);
    }

    private static void start(final String url, final byte[] body, final Callback callback,
            final Map<String, String> headers) {
        new Thread(() -> request(url, body, callback, headers), "hawaii-net").start();
    }

    private static void request(String url, byte[] body, Callback callback, Map<String, String> headers) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                notifyFailed(callback, code, new IOException("HTTP " + code));
                return;
            }
            byte[] bytes;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int read;
                while ((read = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, read);
                }
                bytes = buffer.toByteArray();
            }
            if (callback != null) {
                callback.onSuccess(bytes);
            }
        } catch (Exception e) {
            notifyFailed(callback, -1, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void notifyFailed(Callback callback, int code, Exception e) {
        if (callback != null) {
            callback.onFailed(code, e);
        }
    }
}
