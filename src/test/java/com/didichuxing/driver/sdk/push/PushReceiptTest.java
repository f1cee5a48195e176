/*
 * Runs a local HTTP server that logs each request as its path, a space, then its UTF-8 body. The
 * fleet.server property points the app at that server. An app-push message is then fed to the
 * dispatcher's non-public dispatch method. The test polls until a request arrives and checks it is
 * a single msgmonitor update with the push id and state 3.
 */
package com.didichuxing.driver.sdk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.PushMessageDispatcher;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.ByteString;

/**
 * An app push carrying a push id (p_id): the push core's app-push consumer (PushMessageHandler, in
 * the service table) reports it received (state 3) to the message monitor.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiptTest {
    /**
     * Set in the test and stopped after it, so a failed run does not leave the port bound.
     */
    private HttpServer server;
    /**
     * A copy-on-write list, because the server's handler threads add to it while the test thread
     * reads it.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @After
    public void stop() {
        // Cleared so later tests do not send to this stopped server.
        System.clearProperty("fleet.server");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aPushWithAnIdIsReportedReceived() throws Exception {
        // Port 0 lets the system pick a free port, read back below to build the property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[1024];
                // Reads until read returns -1 at end of stream, which ends the loop.
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            requests.add(exchange.getRequestURI().getPath() + " " + body.toString("UTF-8"));
            byte[] out = "ok".getBytes(StandardCharsets.UTF_8);
            // The declared length must equal the bytes written, here 2 for "ok".
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream o = exchange.getResponseBody()) {
                o.write(out);
            }
        });
        server.start();
        System.setProperty("fleet.server", "http://127.0.0.1:" + server.getAddress().getPort());

        // The payload is empty; the receipt needs only the p_id.
        PushMsg push = new PushMsg.Builder().type(1).payload(ByteString.EMPTY).p_id(987654L).build();
        // dispatch is not public, so it is called through reflection.
        Method dispatch = PushMessageDispatcher.class.getDeclaredMethod("dispatch", int.class, byte[].class, byte[].class);
        dispatch.setAccessible(true);
        dispatch.invoke(PushMessageDispatcher.getInstance(), MsgType.kMsgTypeAppPushMessageReq.getValue(),
                new byte[0], push.toByteArray());
        // Up to 60 rounds of 50 ms, about 3 seconds, idling the main looper each round. The report
        // may be posted there before it is sent.
        for (int i = 0; i < 60 && requests.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // Exactly one request, so the receipt is not sent twice.
        assertEquals(1, requests.size());
        String request = requests.get(0);
        assertTrue(request, request.startsWith("/push/monitor/server/msgmonitor/update "));
        assertTrue(request, request.contains("p_id=987654"));
        assertTrue(request, request.contains("state=3"));
    }
}
