/*
 * Sends POST and GET requests through HttpURLConnection and packs the status, the Content-Type
 * header and the body into an HttpResponse. Both paths open the connection, set 10-second connect
 * and read timeouts, install a fresh socket factory on HTTPS connections and apply the headers.
 * They then read the body from the error stream when the status is above 299 and from the input
 * stream otherwise. Plain HTTP is allowed only through post with allowPlainHttp true;
 * getWithHeaders and get always reject it.
 */
package com.brirara.threeds.android;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Simplified HTTP client. HTTPS connections are forced to TLS 1.2.
 * Error status codes are not thrown; the response is always returned.
 */
final class TlsHttpClient {
    /**
     * Tag for the single log call in readAll.
     */
    private static final String logTag = "X";

    /**
     * Builds a new SSLContext for each connection; passing null to init selects the platform's
     * default key managers, trust managers and random source, so only the protocol version
     * changes, not certificate checking.
     */
    private static void enableTls12(HttpsURLConnection conn) throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
        sslContext.init(null, null, null);
        conn.setSSLSocketFactory(sslContext.getSocketFactory());
    }

    /**
     * success is set only when the status is 299 or lower; for example, a 404 leaves it false and
     * fills body from the error stream. As a non-static inner class, each instance belongs to a
     * TlsHttpClient.
     */
    class HttpResponse {
        int statusCode;
        byte[] body;
        String contentType;
        boolean success = false;
    }

    /**
     * A null stream, which getErrorStream returns when there is no error body, gives an empty
     * array rather than a null body. Reads 4 KB chunks until read stops returning a positive
     * count.
     */
    private byte[] readAll(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return new byte[0];
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];

            int size;
            while ((size = inputStream.read(buffer)) > 0) {
                byteArrayOutputStream.write(buffer, 0, size);
            }

            return byteArrayOutputStream.toByteArray();
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (Exception e) {
                Log.e(logTag, "Failed to close ByteArrayOutputStream!", e);
            }
        }
    }

    /**
     * Wraps post with one Content-Type header and plain HTTP disallowed, so a non-HTTPS URL throws
     * IOException.
     */
    HttpResponse postWithContentType(String data, String urlString, String contentType) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        Map<String, String> headers = new HashMap<String, String>();

        headers.put("Content-Type", contentType);

        return post(data, urlString, headers, false);
    }

    /**
     * Throws on a malformed URL, a refused plain-HTTP connection or any I/O failure; the body is
     * written using UsdkThreeDS2ServiceImpl.CHARSET.
     */
    HttpResponse post(String data, String urlString, Map<String, String> headers, boolean allowPlainHttp) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        HttpResponse httpResponse = new HttpResponse();
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlString);

            conn = (HttpURLConnection) url.openConnection();

            int TIMEOUT_MS = 10000;
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);

            if (conn instanceof HttpsURLConnection) {
                enableTls12((HttpsURLConnection) conn);
            } else if (!allowPlainHttp) {
                // Thrown before the method is set or anything is written, so no data goes out over
                // plain HTTP.
                throw new IOException("Supported only TLS connections");
            }

            conn.setRequestMethod("POST");
            conn.setDoOutput(true);

            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }

            // The body must be fully written and the stream closed before getResponseCode, which
            // completes the request.
            OutputStream outputStream = conn.getOutputStream();

            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, UsdkThreeDS2ServiceImpl.UTF8);
            outputStreamWriter.write(data);
            outputStreamWriter.flush();
            outputStreamWriter.close();
            outputStream.close();

            httpResponse.statusCode = conn.getResponseCode();
            httpResponse.contentType = conn.getHeaderField("Content-Type");

            // Any status above 299, including 3xx, counts as failure; for example, 200 and 204
            // read the input stream and set success.
            if (httpResponse.statusCode > 299) {
                httpResponse.body = readAll(conn.getErrorStream());
            } else {
                httpResponse.success = true;
                httpResponse.body = readAll(conn.getInputStream());
            }
        } finally {
            // Runs even when an exception escapes, so the connection is always released.
            if (conn != null) {
                conn.disconnect();
            }
        }

        return httpResponse;
    }

    /**
     * Unlike post, there is no plain-HTTP option here; headers may be null.
     */
    HttpResponse getWithHeaders(String url, Map<String, String> headers) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        HttpResponse httpResponse = new HttpResponse();
        HttpURLConnection conn = null;
        try {
            URL url1 = new URL(url);
            conn = (HttpURLConnection) url1.openConnection();

            int TIMEOUT_MS = 10000;
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);

            if (!(conn instanceof HttpsURLConnection)) {
                throw new IOException("Supported only TLS connections with ACS");
            } else {
                enableTls12((HttpsURLConnection) conn);
            }

            conn.setRequestMethod("GET");

            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            httpResponse.statusCode = conn.getResponseCode();
            httpResponse.contentType = conn.getHeaderField("Content-Type");

            if (httpResponse.statusCode > 299) {
                httpResponse.body = readAll(conn.getErrorStream());
            } else {
                httpResponse.success = true;
                httpResponse.body = readAll(conn.getInputStream());
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return httpResponse;
    }

    /**
     * GET with no extra headers.
     */
    HttpResponse get(String url) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        return getWithHeaders(url, null);
    }
}
