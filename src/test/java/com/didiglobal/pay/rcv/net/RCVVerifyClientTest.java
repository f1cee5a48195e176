/*
 * Checks the client's trigger call against a local HTTP server on a port the OS picks. The handler
 * keeps the raw request body and replies with a JSON envelope carrying errNo 0 and status pending.
 * The test points rcv.server at the server, initialises the client, and posts an SMS_VERIFY
 * trigger for session-1 with null for the other arguments. It waits for the callback, checks the
 * parsed envelope, and then parses the captured body to check the fields sent. The server stops in
 * finally, and the setting is cleared after each test.
 */
package com.didiglobal.pay.rcv.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didiglobal.pay.rcv.net.response.RCVResponse;
import com.didiglobal.pay.rcv.net.response.RCVTriggerResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A risk-control trigger goes to the verify server (the setting rcv.server) with the common
 * fields and the step's own, and the server's envelope comes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class RCVVerifyClientTest {

    /**
     * Clears the address so it does not carry into other tests in the same JVM.
     */
    @After
    public void clearSetting() {
        System.clearProperty("rcv.server");
    }

    @Test
    public void aTriggerCarriesTheStepAndReturnsTheServersStatus() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicReference<String> sent = new AtomicReference<>();
        server.createContext("/risk-api/out/verify/trigger", exchange -> {
            // The handler runs on the server's thread and the test thread reads the body later,
            // hence the AtomicReference.
            sent.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"errNo\":0,\"data\":{\"status\":\"pending\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            // close() completes the exchange, so the client sees the end of the reply.
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            System.setProperty("rcv.server", "http://127.0.0.1:" + server.getAddress().getPort());
            // The setting is in place before init runs.
            RCVVerifyClient.INSTANCE.init(false);
            AtomicReference<RCVResponse<RCVTriggerResponse>> answer = new AtomicReference<>();
            RCVVerifyClient.INSTANCE.postTrigger(null, "SMS_VERIFY", "SMS_VERIFY", null, null, "session-1",
                    new RpcCallbacks.RpcCallback<RCVResponse<RCVTriggerResponse>>() {
                        @Override
                        public void onSuccess(RCVResponse<RCVTriggerResponse> value) {
                            answer.set(value);
                        }

                        @Override
                        public void onFailure(IOException e) {
                            // Any transport failure fails the test with the cause attached.
                            throw new AssertionError(e);
                        }
                    });
            // Waits up to about five seconds (200 × 25 ms). It idles the main looper each round so
            // a callback posted there can run, and it stops as soon as an answer is set.
            for (int i = 0; i < 200 && answer.get() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertNotNull(answer.get());
            assertEquals(0, answer.get().getErrNo());
            assertEquals("pending", answer.get().getData().getStatus());
            JSONObject body = new JSONObject(sent.get());
            assertEquals("SMS_VERIFY", body.getString("verifyType"));
            assertEquals("session-1", body.getString("sessionId"));
            // No input was passed, and the body is expected to carry it as an empty string. The
            // SDK version 2.4 comes from the client itself.
            assertEquals("", body.getString("input"));
            assertEquals("2.4", body.getString("verifySdkVersion"));
        } finally {
            server.stop(0);
        }
    }
}
