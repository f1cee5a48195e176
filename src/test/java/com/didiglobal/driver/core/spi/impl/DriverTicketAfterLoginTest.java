/*
 * Starts a local HTTP server that answers every request with errno 0 and a token, and points
 * fleet.server at it. It then restores a login session through LoginLifecycleProxy and checks that
 * a later /common/getConfig request carries ticket=page-ticket. Each request is recorded as its
 * URI followed by its body, so the ticket may appear in either the query or the body.
 */
package com.didiglobal.driver.core.spi.impl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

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

/**
 * After a driver logs in, the app's later requests carry the login's ticket (the session's
 * getTicket gives what the login stored).
 */
@RunWith(RobolectricTestRunner.class)
public class DriverTicketAfterLoginTest {

    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @After
    public void stop() {
        // Cleared so later tests in the same JVM do not send requests to this server once it has
        // stopped.
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void requestsAfterTheLoginCarryTheLoginTicket() throws Exception {
        byte[] reply = "{\"errno\":0,\"errmsg\":\"ok\",\"data\":{\"token\":\"driver-token\"}}".getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop through the "> 0"
            // test.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            requests.add(exchange.getRequestURI() + " " + body.toString("UTF-8"));
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());

        // The restored session holds a phone, a token and a uid; only the token is checked, as the
        // request's ticket.
        Bundle session = new Bundle();
        session.putString("extra_global_phone", "5215550005");
        session.putString("extra_token", "page-ticket");
        session.putString("extra_uid", "2005");
        LoginLifecycleProxy.getInstance().onRestoreInstanceState(session);
        // A fixed 60 rounds of 50 ms, about three seconds, with no early exit, because nothing
        // shows when the config request has been sent.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String config = null;
        // The last matching request is kept, so a config request sent after the login wins over an
        // earlier one.
        for (String request : requests) {
            if (request.startsWith("/common/getConfig")) {
                config = request;
            }
        }
        // The failure message is the matching request string, or "null" if none was seen.
        assertTrue(config, config != null && config.contains("ticket=page-ticket"));
    }
}
