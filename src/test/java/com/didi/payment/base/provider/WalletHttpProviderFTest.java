/*
 * Runs a local HTTP server on a free port, points the wallet.server system property at it, and
 * sends Dart-side "request" calls through a real FlutterEngine's ibg_rpc_service channel. Each
 * call names another host, so a reply from the local server shows the request went to
 * wallet.server instead. The handler records the query it received so the common parameters can be
 * checked. The decoded reply map is then checked for platformError, errorCode, errorMsg and data.
 */
package com.didi.payment.base.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/*
 * Dart's "request" with bizName "walletFlutter" on the ibg_rpc_service channel goes through the
 * wallet's HTTP delegate: to the wallet server (the wallet.server setting) whatever host Dart
 * names, with the wallet's common parameters, and the wallet's errno/errmsg answer read back.
 */
// Own sandbox (instrumentedPackages): the wallet base URL is read once per process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.service.http", "com.didi.payment.base.provider"})
public class WalletHttpProviderFTest {
    // Shared by both tests; answer registers every path before start.
    private static HttpServer server;
    // Query string of the latest request to any path; it is set before the reply is sent, so it is
    // in place when walletGet returns.
    private static final AtomicReference<String> query = new AtomicReference<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 asks the system for a free port, which is read back below for the property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer("/wallet/info", "{\"errno\":0,\"errmsg\":\"ok\",\"data\":{\"balance\":12}}");
        answer("/wallet/frozen", "{\"errno\":1001,\"errmsg\":\"account frozen\"}");
        server.start();
        System.setProperty("wallet.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static void answer(String path, String json) {
        // Every path answers HTTP 200 with a fixed JSON body, so a wallet error comes back as
        // errno in the body, not as an HTTP status.
        server.createContext(path, exchange -> {
            query.set(exchange.getRequestURI().getQuery());
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The length passed equals the body's byte count, so the response goes out with a
            // fixed Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so later test classes do not pick up this server's port.
        System.clearProperty("wallet.server");
        server.stop(0);
    }

    private static Map<?, ?> walletGet(String url) throws Exception {
        // A new engine per call; the message is fed in as if it came from Dart, so no Dart code
        // runs.
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        Map<String, Object> args = new HashMap<>();
        args.put("bizName", "walletFlutter");
        args.put("host", "https://dart-names-another.example");
        args.put("url", url);
        // The params map goes along with the call, and the tests expect uid=7 to show up in the
        // query string the server sees.
        args.put("method", 1);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", "7");
        args.put("params", params);
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Object> answer = new AtomicReference<>();
        engine.getDartExecutor().handleMessageFromDart("ibg_rpc_service",
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("request", args)),
                reply -> {
                    // The reply buffer is rewound to its start before decoding, and decodeEnvelope
                    // yields the call's success value, here a map.
                    answer.set(StandardMethodCodec.INSTANCE.decodeEnvelope((ByteBuffer) reply.rewind()));
                    done.countDown();
                });
        // Waits up to 10 seconds for the reply; a false await fails the test instead of hanging
        // it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return (Map<?, ?>) answer.get();
    }

    @Test
    public void walletRequestGoesToTheWalletServerWithCommonParams() throws Exception {
        Map<?, ?> reply = walletGet("/wallet/info");

        assertNotNull(query.get());
        assertTrue(query.get(), query.get().contains("uid=7"));
        // Only the presence of lang is checked, not its value.
        assertTrue(query.get(), query.get().contains("lang="));
        // errno 0 gives platformError false and errorCode 0, and data comes through as a map:
        // balance 12.
        assertEquals(false, reply.get("platformError"));
        assertEquals(0, reply.get("errorCode"));
        assertEquals(12, ((Map<?, ?>) reply.get("data")).get("balance"));
    }

    @Test
    public void aWalletErrnoIsAPlatformErrorWithItsMessage() throws Exception {
        Map<?, ?> reply = walletGet("/wallet/frozen");

        // errno 1001 gives errorCode 1001 with errmsg as errorMsg, and platformError is true even
        // though the HTTP status was 200.
        assertEquals(true, reply.get("platformError"));
        assertEquals(1001, reply.get("errorCode"));
        assertEquals("account frozen", reply.get("errorMsg"));
    }
}
