/*
 * Sends a BffRequestSender call to a local HTTP server that answers the ability path with one
 * fixed JSON reply, then checks what reaches the callback on success and on a 500. start points
 * the Bff host address at the server's port before each test. send fires the request, then pumps
 * the main looper until the callback sets result or error. status and body are volatile because
 * the server thread and the test thread each write one and read the other.
 */
package com.kt.didichuxing.didi_network.net.bff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.didi.bfflib.Bff;
import com.kt.didichuxing.didi_network.net.BffResultCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BffRequestSenderTest {

    private HttpServer server;
    private volatile int status = 200;
    private volatile String body;
    private String result;
    private String error;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress, so runs
        // never clash on a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/halo/v1/multi/ability", exchange -> {
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer = "{\"driver/notice\":{\"errno\":0,\"text\":\"hi\"}}".getBytes(StandardCharsets.UTF_8);
            // The status comes from the field, so failedRequestReportsAConnectError can switch to
            // 500 before sending while the reply body stays the same.
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        Bff.getBffConfig().setHostAddr("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void send() throws InterruptedException {
        BffRequestSender.getInstance().sendRequest(RuntimeEnvironment.getApplication(), "driver/notice",
                Collections.<String, Object>singletonMap("city", 5), new BffResultCallback() {
                    @Override
                    public void onResult(String data) {
                        result = data;
                    }

                    @Override
                    public void onError(String message) {
                        error = message;
                    }
                });
        // Waits at most 100 × 50 ms, about 5 s. Idling the main looper each round runs callbacks
        // posted there, and the loop stops as soon as either field is set.
        for (int i = 0; i < 100 && result == null && error == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void abilityResultIsHandedOnAsJsonText() throws Exception {
        send();
        // Only the object under the ability's key is handed on, as JSON text, not the whole reply.
        assertEquals("{\"errno\":0,\"text\":\"hi\"}", result);
        assertNull(error);
        // The request body nests the call's parameters under the ability name.
        assertEquals(true, body.contains("\"driver/notice\":{\"city\":5}"));
    }

    @Test
    public void failedRequestReportsAConnectError() throws Exception {
        status = 500;
        send();
        // A 500 reply reaches onError as Connect error even though the server still sent a body.
        assertEquals("Connect error", error);
        assertNull(result);
    }
}
