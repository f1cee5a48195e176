/*
 * Sends method calls to the ibg_rpc_service channel of a fresh FlutterEngine as if from Dart, then
 * reads back the decoded reply map. Two cases run a local HTTP server that records what arrives:
 * one for a GET with query parameters, one for a form-encoded POST. A third case omits the host
 * and expects a platform error with no server running.
 */
package com.didiglobal.ibg_rpc_service;

import static org.junit.Assert.assertEquals;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Dart's "request" on the ibg_rpc_service channel, through the plugin the app's engine registers
 * and the app's RPC client (the service table's interceptors, under the app's own application).
 */
@RunWith(RobolectricTestRunner.class)
public class IbgRpcServicePluginTest {

    /**
     * Encodes a request MethodCall with the standard method codec, delivers it on the channel and
     * waits up to 10 s on a latch for the reply. The reply may arrive on another thread, so it is
     * passed back through an AtomicReference. An error envelope makes decodeEnvelope throw before
     * countDown, so such a reply shows up as the await assertion failing.
     */
    private static Map<?, ?> request(FlutterEngine engine, Map<String, Object> args) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Object> answer = new AtomicReference<>();
        engine.getDartExecutor().handleMessageFromDart("ibg_rpc_service",
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("request", args)),
                reply -> {
                    // Rewinding sets the buffer position to zero, so decoding starts at the first
                    // byte.
                    answer.set(StandardMethodCodec.INSTANCE.decodeEnvelope((ByteBuffer) reply.rewind()));
                    done.countDown();
                });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return (Map<?, ?>) answer.get();
    }

    @Test
    public void aGetIsSentToTheHostAndTheServersAnswerComesBack() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicReference<String> query = new AtomicReference<>();
        server.createContext("/wallet/info", exchange -> {
            // Recorded on the server thread; the assertion reads it only after the reply has come
            // back.
            query.set(exchange.getRequestURI().getQuery());
            byte[] body = "{\"errorCode\":0,\"errorMsg\":\"ok\",\"data\":{\"balance\":12}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
            Map<String, Object> args = new HashMap<>();
            args.put("host", "http://127.0.0.1:" + server.getAddress().getPort());
            args.put("url", "/wallet/info");
            // Method 1 gives a GET whose query string is built from params, here uid=7.
            args.put("method", 1);
            Map<String, Object> params = new HashMap<>();
            params.put("uid", "7");
            args.put("params", params);

            Map<?, ?> reply = request(engine, args);

            assertEquals("uid=7", query.get());
            assertEquals(false, reply.get("platformError"));
            assertEquals(0, reply.get("errorCode"));
            // The assertions compare against boxed Integer values, so the reply must carry these
            // numbers as Integer.
            assertEquals(12, ((Map<?, ?>) reply.get("data")).get("balance"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aFormPostSendsItsValuesFormEncoded() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicReference<String> body = new AtomicReference<>();
        server.createContext("/wallet/note", exchange -> {
            body.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"errorCode\":0,\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
            Map<String, Object> args = new HashMap<>();
            args.put("host", "http://127.0.0.1:" + server.getAddress().getPort());
            args.put("url", "/wallet/note");
            args.put("method", 2);
            Map<String, Object> params = new HashMap<>();
            params.put("note", "Rua A & B=1");
            args.put("params", params);
            Map<String, Object> options = new HashMap<>();
            // bodyType 1 together with method 2 sends the params form-encoded, as the server-side
            // check below shows.
            options.put("bodyType", 1);
            args.put("requestOption", options);

            Map<?, ?> reply = request(engine, args);

            assertEquals(0, reply.get("errorCode"));
            // Form encoding of "Rua A & B=1": each space becomes +, & becomes %26 and = becomes
            // %3D.
            assertEquals("note=Rua+A+%26+B%3D1", body.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aRequestWithoutAHostIsAPlatformError() throws Exception {
        // No host is given and no server runs; the reply itself has to report the failure.
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        Map<String, Object> args = new HashMap<>();
        args.put("url", "/wallet/info");
        args.put("method", 1);

        Map<?, ?> reply = request(engine, args);

        assertEquals(true, reply.get("platformError"));
        assertEquals(-1, reply.get("errorCode"));
    }
}
