/*
 * Runs SignByAuthHandler against a local JDK HttpServer that logs each request's path and body and
 * replies with whatever string the test puts in answer. The login.server system property points
 * the handler at that server. Setup empties LoginStore, loads brazil as the only country rule and
 * clears the current country, so the tests can see whether the handler stored a sign-in or picked
 * a country. signIn drives one call, idles the Robolectric main looper until the recorded result
 * has a reply, and parses that reply as JSON. Teardown resets the property, the store and the
 * country state so tests don't leak into each other.
 */
package com.didi.unifylogin.flutter.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.country.CountryManager;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import store.LoginStore;

/**
 * The Flutter sign-in by an outside authorization (SignByAuthHandler) sends the session id as
 * token and id, auth type 1 and the default channel when none is given, to the login server
 * (signByAuth). errno 0 keeps the sign-in in the login store and selects the account's country
 * before replying; another errno replies the answer and keeps no sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignByAuthHandlerTest {
    private HttpServer server;
    /**
     * Written on the server's own thread and read on the test thread, hence a concurrent list.
     * Each entry is the path, a space, then the UTF-8 body.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * Reply body for every request, read by the handler lambda on the server thread, hence
     * volatile. Each test must set it before signIn, or getBytes throws on null.
     */
    private volatile String answer;
    /**
     * Its countryId 55 matches country_id in the accepted answer, so that test can assert this
     * very instance becomes the current rule.
     */
    private final CountryListResponse.CountryRule brazil = new CountryListResponse.CountryRule();

    /**
     * Keeps every channel reply in call order. error and notImplemented record only a marker
     * string, so signIn can still count replies, but its cast to String and JSON parse expects a
     * success reply.
     */
    private static final class RecordingResult implements MethodChannel.Result {
        final List<Object> replies = new ArrayList<>();

        @Override public void success(Object result) { replies.add(result); }
        @Override public void error(String errorCode, String errorMessage, Object errorDetails) { replies.add(errorCode); }
        @Override public void notImplemented() { replies.add("notImplemented"); }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS choose a free port, which is read back below to build the server URL;
        // backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The whole body is read before replying, so the log holds the full JSON the handler
            // posted.
            sent.add(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        System.setProperty("login.server", "http://127.0.0.1:" + server.getAddress().getPort());
        LoginStore.getInstance().clear();
        brazil.countryId = 55;
        CountryManager.getInstance().setCountries(Collections.singletonList(brazil));
        // With no current country at the start, getCurrentRule returning brazil afterwards can
        // only come from the handler.
        CountryManager.getInstance().setCurrentCountry(null);
    }

    @After
    public void stopServer() {
        System.clearProperty("login.server");
        server.stop(0);
        LoginStore.getInstance().clear();
        CountryManager.getInstance().setCountries(null);
        CountryManager.getInstance().setCurrentCountry(null);
    }

    private JSONObject signIn() throws Exception {
        Map<String, Object> args = new HashMap<>();
        args.put("acc_session_id", "acc-9");
        RecordingResult result = new RecordingResult();
        new SignByAuthHandler(RuntimeEnvironment.getApplication(), new MethodCall("signByAuth", args), result)
                .signByAuth();
        // Polls at most 200 times with 25 ms sleeps, about five seconds. Each round idles the
        // paused Robolectric main looper so work posted there can run and deliver the reply.
        for (int i = 0; i < 200 && result.replies.isEmpty(); i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one reply is expected, so a second success or error call fails here.
        assertEquals(1, result.replies.size());
        return new JSONObject((String) result.replies.get(0));
    }

    @Test
    public void anAcceptedAuthorizationKeepsTheSignInAndSelectsTheCountry() throws Exception {
        answer = "{\"errno\":0,\"error\":\"\",\"uid\":42,\"ticket\":\"tk-1\",\"cell\":\"5511999\",\"country_id\":55,\"user_type\":2}";
        JSONObject reply = signIn();

        assertEquals(0, reply.getInt("errno"));
        String request = sent.get(0);
        // The request itself is the assertion message, so a failure prints the body that was sent.
        // acc_session_id must appear as both session_token and session_id.
        assertTrue(request, request.startsWith("/passport/login/v5/signByAuth ")
                && request.contains("\"auth_channel\":\"didi_fintech\"") && request.contains("\"session_token\":\"acc-9\"")
                && request.contains("\"session_id\":\"acc-9\"") && request.contains("\"auth_type\":1"));
        assertEquals("tk-1", LoginStore.getInstance().getToken());
        assertEquals(2, LoginStore.getInstance().getUserType());
        assertSame(brazil, CountryManager.getInstance().getCurrentRule());
    }

    @Test
    public void aRefusedAuthorizationRepliesTheAnswerAndKeepsNoSignIn() throws Exception {
        answer = "{\"errno\":40001,\"error\":\"expired\",\"cell\":\"5511999\"}";
        JSONObject reply = signIn();

        assertEquals(40001, reply.getInt("errno"));
        assertFalse(LoginStore.getInstance().isLoggedIn());
    }
}
