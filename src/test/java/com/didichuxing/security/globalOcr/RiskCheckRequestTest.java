/*
 * Makes one requestRiskCheck call through a RiskCheckService built by RpcClient against a local
 * HttpServer. The server captures the raw request body and replies "{}". The test thread sleeps
 * and idles the main looper until the callback records success or failure, then parses the
 * captured body with Gson and checks each field at the top level.
 */
package com.didichuxing.security.globalOcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/*
 * The OCR result request (GlobalOcrController.requestOcrResult) posts one JSON body holding the
 * run's oneId, bizCode, token and card data beside the api parameters (apiVersion).
 */
@RunWith(RobolectricTestRunner.class)
public class RiskCheckRequestTest {
    @Test
    public void theRiskCheckBodyCarriesTheNamedFieldsAndTheApiParams() throws Exception {
        // Written on the server's handler thread and read on the test thread.
        AtomicReference<String> sent = new AtomicReference<>();
        // Port 0 picks a free loopback port, and backlog 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sec/risk-gateway/common/risk_god_global_check_onesdk", exchange -> {
            // The body is stored before the reply is sent, so it is set by the time the client can
            // report success.
            sent.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // An empty JSON object is all the reply carries; only the success callback is checked,
            // not its content.
            byte[] bytes = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The finally block stops the server even when an assertion fails.
        try {
            // The api map's entries are expected at the top level of the body, beside the named
            // arguments.
            Map<String, Object> api = new HashMap<>();
            api.put("apiVersion", "1.0.0");
            AtomicReference<String> done = new AtomicReference<>();
            // The base URL ends in a slash, and the service's path is resolved against it.
            new RpcClient(RuntimeEnvironment.getApplication())
                    .create(RiskCheckService.class, "http://127.0.0.1:" + server.getAddress().getPort() + "/")
                    .requestRiskCheck("one-1", 7, "tok", "{\"cardArray\":[\"front\"]}", api,
                            new RpcCallbacks.RpcCallback<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    done.set("ok");
                                }

                                @Override
                                public void onFailure(IOException e) {
                                    done.set("failed");
                                }
                            });
            // Up to 200 passes of 20 ms, about 4 s, with no failure of its own; a timeout shows up
            // as null in the assertEquals that follows.
            for (int i = 0; i < 200 && done.get() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("ok", done.get());
            assertNotNull(sent.get());
            JsonObject body = JsonParser.parseString(sent.get()).getAsJsonObject();
            assertEquals("1.0.0", body.get("apiVersion").getAsString());
            assertEquals("one-1", body.get("oneId").getAsString());
            assertEquals(7, body.get("bizCode").getAsInt());
            assertEquals("tok", body.get("token").getAsString());
            // dataJson stays a JSON string and is compared character for character, not parsed as
            // a nested object.
            assertEquals("{\"cardArray\":[\"front\"]}", body.get("dataJson").getAsString());
        } finally {
            server.stop(0);
        }
    }
}
