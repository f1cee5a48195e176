/*
 * Answers the passkey sign-in from a local HTTP server set as the login server, then checks the
 * reply, the request and the login store. The handler is called with a credential id, a passkey
 * session id and a signature. The test polls until a reply arrives and then reads what the server
 * recorded. After the test the server is stopped and its property cleared.
 */
package com.didi.unifylogin.flutter.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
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
import java.util.concurrent.CopyOnWriteArrayList;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import store.LoginStore;

/**
 * The Flutter passkey sign-in (PasskeyLoginHandler) sends the passkey's assertion to the login
 * server's passkeyLogin; its yes keeps the sign-in (ticket, uid) in the login store and the reply
 * carries the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PasskeySignInHandlerTest {
    private HttpServer server;
    /**
     * Filled on the server's handler thread and read by the test thread.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @After
    public void stop() {
        System.clearProperty("login.server");
        server.stop(0);
    }

    @Test
    public void anAcceptedAssertionKeepsTheSignIn() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records the path and the full body, reading the body before the reply is sent.
            sent.add(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The answer sets uid to the number 77 and ticket to pk-ticket, the values the store
            // must end up holding.
            byte[] reply = "{\"errno\":0,\"uid\":77,\"ticket\":\"pk-ticket\",\"cell\":\"5511988\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            // Closing the exchange ends the response, since the body length was already sent with
            // the headers.
            exchange.close();
        });
        server.start();
        // Points the login requests at this server.
        System.setProperty("login.server", "http://127.0.0.1:" + server.getAddress().getPort());
        HashMap<String, String> args = new HashMap<>();
        args.put("credentialId", "cred-1");
        args.put("passkeySessionId", "pks-1");
        args.put("signature", "sig-1");
        List<Object> replies = new ArrayList<>();
        new PasskeyLoginHandler(RuntimeEnvironment.getApplication(), new MethodCall("signInByPasskey", args),
                new MethodChannel.Result() {
                    @Override public void success(Object result) { replies.add(result); }
                    @Override public void error(String code, String message, Object details) { replies.add(code); }
                    @Override public void notImplemented() { replies.add("notImplemented"); }
                }).handle();
        // Polls up to 200 times at 25 ms, about 5 seconds, idling the main looper each round so
        // the reply posted there can run.
        for (int i = 0; i < 200 && replies.isEmpty(); i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, replies.size());
        // The reply is a JSON string that carries the server's errno 0.
        assertEquals(0, new JSONObject((String) replies.get(0)).getInt("errno"));
        // The first request goes to the v5 passkeyLogin path, and its body includes the credential
        // id and the passkey session id.
        assertTrue(sent.get(0), sent.get(0).startsWith("/passport/login/v5/passkeyLogin ")
                && sent.get(0).contains("cred-1") && sent.get(0).contains("pks-1"));
        assertEquals("pk-ticket", LoginStore.getInstance().getTicket());
        // The numeric uid 77 from the answer is stored and read back as the string 77.
        assertEquals("77", LoginStore.getInstance().getUid());
    }
}
