/*
 * Carries signalling over plain HTTP, for a server address that is not a websocket one: each
 * message is POSTed to the server (to /<session> or /<session>/<handle> when the caller names
 * them) and the reply is handed on as a received message; once a session is known, a long-poll
 * GET on /<session> brings the server's events. connect has no connection to open and reports
 * connected at once.
 */
package com.didichuxing.mlcp.drtc.utils;

import com.didichuxing.mlcp.drtc.enums.MessengerType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import calling.Messenger;
import calling.MessengerCallback;

public class HttpMessenger implements Messenger {
    private final String uri;
    private final MessengerCallback callback;
    /**
     * A single thread runs every POST, so requests reach the server in the order they were sent;
     * disconnect shuts it down and the next connect makes a new one.
     */
    private volatile ExecutorService sender = Executors.newSingleThreadExecutor();
    private volatile boolean connected;
    /**
     * Session the poll thread serves; replacing or clearing it makes that thread stop after its
     * current request.
     */
    private volatile BigInteger polledSession;

    public HttpMessenger(String uri, MessengerCallback callback) {
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public void connect() {
        if (sender.isShutdown()) {
            sender = Executors.newSingleThreadExecutor();
        }
        connected = true;
        if (callback != null) {
            callback.onConnected();
        }
    }

    @Override
    public void disconnect() {
        // Clearing the flag and the polled session ends the poll loop; shutdown still lets posts
        // already queued run.
        connected = false;
        polledSession = null;
        sender.shutdown();
    }

    @Override
    public MessengerType getMessengerType() {
        return MessengerType.http;
    }

    @Override
    public boolean isMessengerConnected() {
        return connected;
    }

    @Override
    public void reconnect() {
        connect();
    }

    @Override
    public void sendMessage(String message) {
        post(uri, message);
    }

    @Override
    public void sendMessage(String message, BigInteger sessionId, BigInteger handleId) {
        post(uri + "/" + sessionId + "/" + handleId, message);
        // A poller starts only for the first message naming a new session; later messages for the
        // same session leave the running poller alone.
        startPolling(sessionId);
    }

    @Override
    public void sendMessage(String message, BigInteger sessionId) {
        post(uri + "/" + sessionId, message);
        startPolling(sessionId);
    }

    private void post(String url, String body) {
        // While disconnected a message is dropped, not queued for later.
        if (!connected) {
            return;
        }
        sender.execute(() -> {
            try {
                deliver(request(url, body));
            } catch (IOException e) {
                // Only the first failure while connected reports reconnecting; clearing the flag
                // first also makes later post calls drop their messages.
                if (connected && callback != null) {
                    connected = false;
                    callback.onReconnecting();
                }
            }
        });
    }

    private void startPolling(BigInteger sessionId) {
        if (sessionId == null || sessionId.equals(polledSession)) {
            return;
        }
        polledSession = sessionId;
        Thread poller = new Thread(() -> {
            // The loop ends when the messenger disconnects or another session has taken this one's
            // place.
            while (connected && sessionId.equals(polledSession)) {
                try {
                    // Each GET asks for at most one event and waits until the server answers or
                    // the 35-second read timeout passes.
                    deliver(request(uri + "/" + sessionId + "?maxev=1", null));
                } catch (SocketTimeoutException e) {
                    // A read timeout just means no event arrived, so the loop asks again.
                    continue;
                } catch (IOException e) {
                    // Clearing only when still this session lets a later message start a fresh
                    // poller without disturbing a newer session's one.
                    if (sessionId.equals(polledSession)) {
                        polledSession = null;
                    }
                    return;
                }
            }
        }, "drtc-http-poll");
        // A daemon thread does not keep the process alive.
        poller.setDaemon(true);
        poller.start();
    }

    private void deliver(String text) {
        // An empty reply is skipped rather than parsed as JSON.
        if (callback == null || text == null || text.isEmpty()) {
            return;
        }
        try {
            callback.onMessage(new JSONObject(text));
        } catch (JSONException e) {
            callback.onError(e);
        }
    }

    private static String request(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A short connect timeout with a read timeout long enough to outlast a long poll.
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(35000);
        // Without a body the connection keeps HttpURLConnection's default GET.
        if (body != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // An error HTTP status makes getInputStream throw an IOException, sending the call into
        // the callers' failure paths.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toString("UTF-8");
        } finally {
            // The connection is released even when reading fails.
            connection.disconnect();
        }
    }
}
