/*
 * Checks SocialBindHandler.bindSocialAccount against a local JDK HttpServer that logs each request
 * as path plus body and answers with the test's answer string. The server's address goes into
 * login.server before each test and is cleared after, which is how the handler reaches it. bind
 * sends one call with a fixed id token and channel, waits for the recorded reply and parses it as
 * JSON. The two tests then check the request that was posted and the errno and error text passed
 * back.
 */
package com.didi.unifylogin.flutter.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The Flutter social bind (SocialBindHandler) sends the provider's id token and channel with the
 * action "bind" to the login server (bindSocial); errno 0 replies the server's answer, another
 * errno replies that errno with the server's error text.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialBindHandlerTest {
    private HttpServer server;
    /**
     * Filled on the server thread and read by the test, so a concurrent list.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * Read on the server thread for every request; each test sets it before bind.
     */
    private volatile String answer;

    /**
     * error and notImplemented add only a marker, so the reply count stays meaningful.
     */
    private static final class RecordingResult implements MethodChannel.Result {
        final List<Object> replies = new ArrayList<>();

        @Override public void success(Object result) { replies.add(result); }
        @Override public void error(String errorCode, String errorMessage, Object errorDetails) { replies.add(errorCode); }
        @Override public void notImplemented() { replies.add("notImplemented"); }
    }

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context on / catches every path, so the logged path shows which endpoint the handler
        // chose.
        server.createContext("/", exchange -> {
            sent.add(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        System.setProperty("login.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty("login.server");
        server.stop(0);
    }

    private JSONObject bind() throws Exception {
        Map<String, Object> args = new HashMap<>();
        args.put("id_token", "tok-1");
        args.put("auth_channel", "google");
        RecordingResult result = new RecordingResult();
        new SocialBindHandler(RuntimeEnvironment.getApplication(), new MethodCall("socialBind", args), result)
                .bindSocialAccount();
        // Waits at most 200 rounds of 25 ms, idling the Robolectric main looper each round so work
        // posted there can deliver the reply.
        for (int i = 0; i < 200 && result.replies.isEmpty(); i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, result.replies.size());
        // The reply must be a JSON string; a non-string reply fails the cast.
        return new JSONObject((String) result.replies.get(0));
    }

    @Test
    public void aBoundAccountRepliesTheServersAnswer() throws Exception {
        answer = "{\"errno\":0,\"error\":\"\"}";
        JSONObject reply = bind();

        assertEquals(0, reply.getInt("errno"));
        String request = sent.get(0);
        // The bind request must carry the id token as session_token, the given channel and the
        // action bind.
        assertTrue(request, request.startsWith("/passport/login/v5/bindSocial ")
                && request.contains("\"auth_channel\":\"google\"") && request.contains("\"session_token\":\"tok-1\"")
                && request.contains("\"action\":\"bind\""));
    }

    @Test
    public void aRefusedBindRepliesTheErrnoAndTheServersText() throws Exception {
        answer = "{\"errno\":41002,\"error\":\"already bound\"}";
        JSONObject reply = bind();

        assertEquals(41002, reply.getInt("errno"));
        // The refused case expects the server's error text carried over unchanged into the reply's
        // error field.
        assertEquals("already bound", reply.getString("error"));
    }
}
