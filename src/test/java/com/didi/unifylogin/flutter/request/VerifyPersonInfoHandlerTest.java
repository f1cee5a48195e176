/*
 * Exercises VerifyPersonInfoHandler.handle in one test that builds its own local HttpServer. The
 * server answers every path with errno 0 and logs path plus body. The server address goes into
 * login.server, and the finally block clears that property and stops the server even when an
 * assertion fails. The test passes uid, session, data and data length, idles the main looper until
 * a reply arrives, then checks both the posted request and that the reply carries
 * verify_session_id from the arguments.
 */
package com.didi.unifylogin.flutter.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The Flutter personal-info check (VerifyPersonInfoHandler) sends the call's user, session and data
 * to the login server (verifyPersonInfo, type 1); a passed check (errno 0) replies the server's
 * answer with the request's arguments beside it.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyPersonInfoHandlerTest {

    /**
     * Records replies in call order; error and notImplemented store only a marker string.
     */
    private static final class RecordingResult implements MethodChannel.Result {
        final List<Object> replies = new ArrayList<>();

        @Override
        public void success(Object result) {
            replies.add(result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            replies.add(errorCode);
        }

        @Override
        public void notImplemented() {
            replies.add("notImplemented");
        }
    }

    @Test
    public void aPassedPersonInfoCheckRepliesWithTheRequestItAnswers() throws Exception {
        // Written on the server thread and read here, hence the concurrent list.
        java.util.List<String> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            sent.add(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
            // The fixed answer has no verify_session_id, so that key in the reply can only come
            // from the call's arguments.
            byte[] reply = "{\"errno\":0,\"error\":\"\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        System.setProperty("login.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            java.util.Map<String, Object> args = new java.util.HashMap<>();
            // uid is passed as a Long and data_len as an Integer.
            args.put("uid", 7L);
            args.put("verify_session_id", "vs-1");
            args.put("verify_data", "abc");
            args.put("data_len", 3);
            RecordingResult result = new RecordingResult();
            new VerifyPersonInfoHandler(RuntimeEnvironment.getApplication(), new MethodCall("verifyPersonInfo", args), result).handle();
            // Up to 200 rounds of 50 ms, about ten seconds, idling the main looper each round. If
            // nothing arrives, get(0) below fails.
            for (int i = 0; i < 200 && result.replies.isEmpty(); i++) {
                Thread.sleep(50);
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            }

            assertTrue(sent.get(0), sent.get(0).startsWith("/passport/login/v5/verifyPersonInfo ")
                    && sent.get(0).contains("\"verify_session_id\":\"vs-1\"") && sent.get(0).contains("\"type\":1"));
            JSONObject reply = new JSONObject((String) result.replies.get(0));
            assertEquals(0, reply.getInt("errno"));
            assertEquals("vs-1", reply.getString("verify_session_id"));
        } finally {
            System.clearProperty("login.server");
            server.stop(0);
        }
    }
}
