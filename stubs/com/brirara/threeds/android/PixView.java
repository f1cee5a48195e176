/*
 * Stand-in for the renamed 3-D Secure SDK's JSON-over-HTTPS helper for the app-based authentication
 * (its "PixView" in the SDK's own package, not in the repository): sendRequest posts a JSON body
 * with the given headers to a URL off the main thread and tells the listener on the main thread:
 * onSuccess with the body of a 2xx answer, onError for another status, onFailure when the request
 * could not be made (plain HTTP only when allowed).
 */
package com.brirara.threeds.android;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

final class PixView {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ResponseListener {
        void onSuccess(String json, String details);

        void onError(Exception exception);

        void onFailure(Exception exception);
    }

    private PixView() {
    }

    private static HttpURLConnection open(String url, boolean allowPlainHttp) throws IOException {
        if (!allowPlainHttp && !url.startsWith("https:")) {
            throw new IOException("Plain HTTP is not allowed: " + url);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[4096];
                for (int read; (read = stream.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
            }
        }
        return out.toByteArray();
    }

    public static void sendRequest(final String url, final Map<String, String> headers, final JSONObject body,
                                   final boolean allowPlainHttp, final ResponseListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = open(url, allowPlainHttp);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    final int status = connection.getResponseCode();
                    final String text = new String(readAll(status > 299 ? connection.getErrorStream() : connection.getInputStream()),
                            StandardCharsets.UTF_8);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (status >= 200 && status <= 299) {
                                listener.onSuccess(text, null);
                            } else {
                                listener.onError(new Exception("HTTP " + status + ": " + text));
                            }
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(e);
                        }
                    });
                }
            }
        });
    }
}
