/*
 * Starts an HTTP server on a free loopback port, points a cashier RPC service at it, sends one
 * pay-status request and then inspects what the server captured. The server's handler stores every
 * request header under its lower-cased name, adds the request URI under the key "uri", and replies
 * with a small JSON body whose errno is 0. The test thread keeps idling the main looper until the
 * URI shows up. It then checks the request path, that the "oid" header equals the app's Omega id,
 * and that the fintech header parses as JSON holding both a "token" and a "fintech_token" key.
 */
package com.didi.payment.diff_driver.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.didi.global.fintech.cashier.model.net.request.GetPayStatusRequest;
import com.didi.global.fintech.cashier.model.net.response.CashierBaseResponse;
import com.didi.global.fintech.cashier.model.net.response.PayStatusResponse;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.h_2;
import com.didichuxing.foundation.rpc.j;
import com.didichuxing.foundation.rpc.k;
import com.didichuxing.omega.sdk.Omega;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import network.api.CashierApi;

/**
 * The driver app's network settings for the payment libraries (MxHttpHeaderProvider, the
 * NetworkConfig service): a cashier request carries the app's Omega id and the fintech header
 * holding the login and fintech tokens.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierRequestHeadersTest {

    private HttpServer server;
    /**
     * A concurrent map, because the server's handler thread writes to it while the test thread
     * polls it for "uri".
     */
    private final Map<String, String> received = new ConcurrentHashMap<>();

    @After
    public void stop() {
        // The server stays null if the test failed before creating it, so stop only shuts down a
        // server that exists.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aCashierRequestCarriesTheOmegaIdAndTheFintechTokens() throws Exception {
        // Port 0 lets the system pick a free port. The real port is read back through getAddress
        // when the service's base URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                // Only the first value of each header is kept, under a lower-cased name, so "OID"
                // and "oid" are looked up the same way.
                received.put(header.getKey().toLowerCase(), header.getValue().get(0));
            }
            received.put("uri", exchange.getRequestURI().toString());
            byte[] reply = "{\"errno\":0,\"errmsg\":\"ok\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The declared length must equal reply.length, or the client would wait for bytes that
            // never come.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();

        CashierApi api = new RpcClient(RuntimeEnvironment.getApplication())
                .newRpcService(CashierApi.class, "http://127.0.0.1:" + server.getAddress().getPort());
        GetPayStatusRequest request = new GetPayStatusRequest();
        request.setOut_trade_id("T-1");
        // Both callback methods are empty. The result is judged from what the server received, not
        // from the reply.
        api.getPayStatus(request, new k.b_2<CashierBaseResponse<PayStatusResponse>>() {
            @Override
            public void onSuccess(j<CashierBaseResponse<PayStatusResponse>> response) {
            }

            @Override
            public void onFailure(h_2 call, IOException e) {
            }
        });
        // Up to 100 rounds of idle-then-sleep-50-ms (about 5 s). The loop stops as soon as the
        // handler has recorded the URI.
        for (int i = 0; i < 100 && !received.containsKey("uri"); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The URI is the failure message, so a wrong path shows up in the report. If no request
        // arrived, get returns null and contains throws instead.
        assertTrue(received.get("uri"), received.get("uri").contains("v1/cashier/getPayStatus"));
        assertEquals(Omega.getOmegaIdSafety(), received.get("oid"));
        String fintech = received.get("didi-fintech-header-content");
        assertNotNull(fintech);
        // Only the presence of the two keys is asserted, not their values.
        JSONObject tokens = new JSONObject(fintech);
        assertTrue(tokens.has("token"));
        assertTrue(tokens.has("fintech_token"));
    }
}
