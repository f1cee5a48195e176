/*
 * Runs the driver log-out against a local HTTP server that records each request's path and body
 * and answers errno 0. The login server system property points the SDK at that server, and a saved
 * sign-in gives the log-out a ticket to send. The log-out is fired through the lifecycle proxy.
 * The test then polls until a request arrives and checks both the login store and the recorded
 * request. After the test the server is stopped and the property cleared.
 */
package com.didi.unifylogin.externalfunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.facade.LoginLifecycleProxy;
import store.LoginStore;

/**
 * The driver's log-out runs the login SDK's sign-off: the login server is told (signOff with the
 * sign-in's token) and the sign-in the login store kept is forgotten, so the login pages no longer
 * find a signed-in account.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverLogoutTest {

    /**
     * The server's handler thread writes to this list while the test thread reads it, which is why
     * it is copy-on-write.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @After
    public void stop() {
        System.clearProperty("login.server");
        server.stop(0);
    }

    @Test
    public void loggingOutSignsOffAndForgetsTheSignIn() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress() reports later.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the request body in 4 KB chunks until read reports end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            requests.add(exchange.getRequestURI().getPath() + " " + body.toString("UTF-8"));
            // The content length is the byte count of the UTF-8 reply, which is 11 for this text.
            byte[] reply = "{\"errno\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty("login.server", "http://127.0.0.1:" + server.getAddress().getPort());
        BaseLoginSuccessResponse signIn = new BaseLoginSuccessResponse();
        signIn.ticket = "ticket-12";
        signIn.uid = 12;
        signIn.cell = "11987654321";
        LoginStore.getInstance().saveLoginResponse(signIn);

        // Saving instance state with a null bundle triggers the log-out here, and its request is
        // sent off the test thread.
        LoginLifecycleProxy.getInstance().onSaveInstanceState(null);
        // Polls up to 100 times at 50 ms, about 5 seconds, and idles the main looper each round so
        // callbacks posted there run. It stops as soon as a request is recorded.
        for (int i = 0; i < 100 && requests.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // After sign-off the store reports no sign-in, and its uid is the empty string rather than
        // null.
        assertFalse(LoginStore.getInstance().isLoggedIn());
        assertEquals("", LoginStore.getInstance().getUid());
        // Exactly one request is expected: the v5 signOff call, with the saved ticket in its body.
        assertEquals(1, requests.size());
        assertTrue(requests.get(0), requests.get(0).startsWith("/passport/login/v5/signOff ")
                && requests.get(0).contains("ticket-12"));
    }
}
