/*
 * Runs one face step end to end against a local server with trigger and confirm paths, each of
 * which logs a label in calls and replies with a fixed envelope. The trigger reply carries the
 * face session face-1. The confirm handler logs the answer with clientResultCode and subCode, so
 * the expected entry "confirm face-1 -1000/0" shows exactly what the page sent back. The test
 * starts verification through ValmeRexHelper with a domain listing only the face step, builds
 * RCVActivity from the intent the helper started, and polls until both calls arrive. It then tears
 * the page down and checks that no success callback came.
 */
package com.didiglobal.pay.rcv.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.didi.global.fintech.membership.ValmeRexHelper;
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A face step of the risk-control verify page goes to the certifier the service table gives
 * (OpenCertificationManager): the face SDK is out of the build, so it answers failure -1000, and the
 * page still confirms the step to the verify server with that code and the face session.
 */
@RunWith(RobolectricTestRunner.class)
public class RcvFaceCheckTest {
    private HttpServer server;

    @After
    public void stop() {
        System.clearProperty("rcv.server");
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Writes a UTF-8 JSON body with its exact byte length, then closes the exchange so the client
     * sees a complete reply.
     */
    private static void reply(HttpExchange exchange, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /**
     * HttpHandler.handle may throw only IOException, so a JSON parse error is wrapped in one.
     */
    private static JSONObject body(HttpExchange exchange) throws IOException {
        try {
            return new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    @Test
    public void theFaceStepConfirmsTheCertifiersFailureToTheServer() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/risk-api/out/verify/trigger", exchange -> {
            // optString yields an empty string if verifyType is absent, and that would show in the
            // label.
            calls.add("trigger " + body(exchange).optString("verifyType"));
            reply(exchange, "{\"errNo\":0,\"data\":{\"status\":\"success\",\"verifyInfo\":"
                    + "{\"triggerId\":\"t-f\",\"bizCode\":\"b-1\",\"faceSession\":\"face-1\"}}}");
        });
        server.createContext("/risk-api/out/verify/confirm", exchange -> {
            JSONObject body = body(exchange);
            // opt keeps numbers as numbers, so -1000 and 0 print as sent, and an absent field
            // prints as null.
            calls.add("confirm " + body.optString("answer") + " " + body.opt("clientResultCode") + "/" + body.opt("subCode"));
            // The confirm answers status fail, and the last assertion expects no success callback.
            reply(exchange, "{\"errNo\":0,\"data\":{\"status\":\"fail\"}}");
        });
        server.start();
        System.setProperty("rcv.server", "http://127.0.0.1:" + server.getAddress().getPort());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // isUseList is false and there is a single FACE_REC_VERIFY entry, whose name the test
        // expects in the trigger. log_session travels in extra_data.
        RCVAtoDomainResponse domain = new Gson().fromJson("{\"sessionId\":\"s-f\",\"isUseList\":false,"
                + "\"verifyList\":[{\"name\":\"FACE_REC_VERIFY\",\"title\":\"Face\"}],"
                + "\"extra_data\":{\"log_session\":\"passport-f\"}}", RCVAtoDomainResponse.class);
        List<String> answers = new CopyOnWriteArrayList<>();
        // A success is recorded as token plus session id, and every failure as the word failure.
        ValmeRexHelper.Companion.verify(domain, new ValmeRexHelper.ValmeRexCallback() {
            @Override public void onSuccess(String token, String sessionId) { answers.add(token + " " + sessionId); }
            @Override public void onFailure(Integer err, String msg) { answers.add("failure"); }
        });
        ActivityController<RCVActivity> controller =
                Robolectric.buildActivity(RCVActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        // Waits up to about five seconds, idling the main looper each round, until both the
        // trigger and the confirm have reached the server.
        for (int i = 0; i < 200 && calls.size() < 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The page is paused, stopped and destroyed before the checks, so anything it reports
        // during teardown is already in answers.
        controller.pause().stop().destroy();
        assertEquals(List.of("trigger FACE_REC_VERIFY", "confirm face-1 -1000/0"), calls);
        // Failure entries are allowed, and only a success entry would leave this list non-empty.
        assertEquals(List.of(), answers.stream().filter(a -> !a.equals("failure")).toList());
    }
}
