/*
 * Each test starts a local HttpServer on a free port, points the fleet.server system property at
 * it, and restores saved login state on the LoginLifecycleProxy singleton from a page session
 * bundle. The server records each request's path and body and replies with a fixed JSON body.
 * waitForRequestAndReply polls until a request arrives and then keeps idling so the reply can be
 * handled. loginRequest picks out the single /login request. The test then checks login state, the
 * stored token and uid, and the activity that was started.
 */
package com.didiglobal.driver.core.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.didiglobal.driver.core.support.config.ConfigManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.facade.LoginLifecycleProxy;

/**
 * The login job as the web login page reaches it (LoginModule hands the page's session to
 * LoginLifecycleProxy.onRestoreInstanceState): the driver login facade sends the ticket to the
 * login API through the SPI's LoginService; errno 0 stores the session and opens the main page,
 * any other errno leaves the driver logged out. A local server stands in for the API host.
 */
@RunWith(RobolectricTestRunner.class)
public class PageLoginTest {

    /**
     * The server's handler thread appends to this list while the test thread reads it, so a
     * copy-on-write list avoids concurrent modification.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /**
     * Runs after each test so the next serve starts from a clean property and a free server.
     * server stays null if a test never called serve.
     */
    @After
    public void stop() {
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(String reply) throws Exception {
        // Port 0 lets the system pick a free port. The chosen port is read back through
        // getAddress().getPort() when the property is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The loop reads until read returns -1 at the end of the body; the > 0 test also stops
            // on a zero-length read.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            // Each entry is "URI body", so startsWith("/login") matches the path and contains can
            // search the form body, as with ticket=page-ticket.
            requests.add(exchange.getRequestURI() + " " + body.toString("UTF-8"));
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The exact byte count is declared, rather than a chunked reply, and the body is
            // closed after writing to finish the exchange.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Phone, ticket and uid are placed under the keys the restore path reads. The ticket is what
     * the login request must carry, and the uid string "2002" is later checked as the long 2002.
     */
    private static Bundle pageSession() {
        Bundle bundle = new Bundle();
        bundle.putString("extra_global_phone", "5215550002");
        bundle.putString("extra_token", "page-ticket");
        bundle.putString("extra_uid", "2002");
        return bundle;
    }

    /**
     * The first loop waits up to 100 rounds of 50 ms (about 5 seconds) for the first request. The
     * second loop always runs 10 more rounds (about half a second), because the reply is handled
     * after the request is recorded and its result still has to reach the main thread.
     */
    private void waitForRequestAndReply() throws InterruptedException {
        for (int i = 0; i < 100 && requests.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Fails if there are two /login requests, because the second one trips the null check, and
     * also fails if there are none. Other paths are ignored.
     */
    private String loginRequest() {
        String found = null;
        for (String request : requests) {
            if (request.startsWith("/login")) {
                assertEquals(null, found);
                found = request;
            }
        }
        assertNotNull(found);
        return found;
    }

    @Test
    public void aPageSessionAcceptedByTheServerLogsTheDriverIn() throws Exception {
        serve("{\"errno\":0,\"errmsg\":\"ok\",\"data\":{\"token\":\"driver-token\",\"lang\":\"es\"}}");
        // The singleton must start logged out, or the isLogin assertion below would prove nothing.
        assertFalse(LoginLifecycleProxy.getInstance().isLogin());

        LoginLifecycleProxy.getInstance().onRestoreInstanceState(pageSession());
        waitForRequestAndReply();

        String login = loginRequest();
        assertTrue(login.contains("ticket=page-ticket"));
        assertTrue(LoginLifecycleProxy.getInstance().isLogin());
        // The stored token is the page's ticket, not the "driver-token" value from the server's
        // reply.
        assertEquals("page-ticket", ConfigManager.getInstance().getToken());
        assertEquals(2002L, ConfigManager.getInstance().getUid());
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(main);
        assertEquals("com.didiglobal.fleet.MainActivity", main.getComponent().getClassName());
    }

    @Test
    public void aRefusedPageSessionLeavesTheDriverLoggedOut() throws Exception {
        serve("{\"errno\":1001,\"errmsg\":\"ticket expired\"}");

        LoginLifecycleProxy.getInstance().onRestoreInstanceState(pageSession());
        waitForRequestAndReply();

        // Called for its assertions: exactly one login request was sent, so the logged-out state
        // comes from the refusal and not from a call that never happened.
        loginRequest();
        assertFalse(LoginLifecycleProxy.getInstance().isLogin());
    }
}
