/*
 * Drives the slider challenge in two ways: through the Flutter handler, and directly through
 * SliderCaptchaService with an Events recorder. A local JDK HttpServer answers the verify path and
 * keeps each request body. The login.server system property points the login requests at that
 * server, and stop clears both afterwards. The challenge dialog's views are found by child
 * position, not by id, so the slide and the close are driven just as a user would.
 */
package com.didi.security.slidercaptcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.didi.unifylogin.flutter.request.SliderCaptchaHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Slider captcha runs through SliderCaptchaService with the NetEase view. The Flutter login's
 * handler starts one: the challenge shows, sliding it solved sends the ticket to the login server
 * (verifySliderCaptcha) and a passed check answers Flutter with success; closing the challenge ends it with onShow (the
 * service's cancel); the Geetest type ends it with onError.
 */
@RunWith(RobolectricTestRunner.class)
public class SliderCaptchaServiceTest {

    /**
     * Set only by serve; tests that never call it leave it null, which is why stop checks before
     * stopping.
     */
    private HttpServer server;
    /**
     * Filled from the server's handler thread and read by the test only after a reply has arrived.
     */
    private final List<String> bodies = new ArrayList<>();

    @After
    public void stop() {
        // Clearing the property keeps a later test from sending requests to this server's port
        // once it is stopped.
        System.clearProperty("login.server");
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(String reply) throws Exception {
        // Port 0 lets the system pick a free port; the port actually bound is read back from
        // getAddress below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/passport/login/v5/verifySliderCaptcha", exchange -> {
            // The body is stored before the reply is sent, so it is already in the list by the
            // time the test sees the reply.
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length must be the exact byte count and must be sent before the body is written
            // to the stream.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("login.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Each callback is recorded as "kind TYPE" in the order it arrives, so a test can compare the
     * whole sequence as one string, such as "[reset NETEASE, show NETEASE]".
     */
    private static class Events extends SliderCaptchaEventHandler {
        final List<String> seen = new ArrayList<>();

        @Override
        public void onShow(SliderCaptchaTypeEnum type) {
            seen.add("show " + type);
        }

        @Override
        public void onReset(SliderCaptchaTypeEnum type) {
            seen.add("reset " + type);
        }

        @Override
        public void onError(SliderCaptchaTypeEnum type, int errno, String message) {
            seen.add("error " + type);
        }

    }

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The captcha id "cid-1" and the phone number given here appear again in the request body that
     * the Flutter test checks.
     */
    private static SliderCaptchaParams params(SliderCaptchaTypeEnum type) {
        return new SliderCaptchaParams(1, type, "cid-1", "5511999990000", 7, "pt-BR", null);
    }

    /**
     * The dialog's content root holds one layout, and its child at index 1 is the SeekBar. Any
     * change to the order of children in that layout breaks this lookup.
     */
    private static SeekBar slider(Dialog dialog) {
        ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
        ViewGroup content = (ViewGroup) root.getChildAt(0);
        return (SeekBar) content.getChildAt(1);
    }

    /**
     * Clicks child 0 of the same layout, the view these tests use as the close control.
     */
    private static void close(Dialog dialog) {
        ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
    }

    @Test
    public void theFlutterLoginsSolvedSliderIsCheckedByTheServer() throws Exception {
        serve("{\"errno\":0,\"data\":{\"result\":true}}");
        List<Object> replies = new ArrayList<>();
        Map<String, Object> args = new HashMap<>();
        args.put("cell", "5511999990000");
        args.put("captcha_id", "cid-1");
        // The MethodCall carries the cell and captcha id. The Result puts either the success
        // payload or the error code into replies, so a single entry shows how the run ended.
        new SliderCaptchaHandler(activity(), new MethodCall("sliderCaptcha", args), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                replies.add(result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                replies.add(errorCode);
            }

            @Override
            public void notImplemented() {
            }
        }).handle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Full progress counts as solved. The server check finishes asynchronously, so the loop
        // sleeps and idles the main looper up to 200 times, 50 ms apart (about 10 seconds), until
        // a reply lands.
        slider(dialog).setProgress(100);
        for (int i = 0; i < 200 && replies.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, replies.size());
        // The success payload is a JSON string, and errno 0 in it is the server's answer passed
        // on.
        assertEquals(0, new JSONObject((String) replies.get(0)).getInt("errno"));
        assertTrue(!dialog.isShowing());
        String body = bodies.get(0);
        // Only the "cid-1_" prefix of the ticket is fixed, so only that prefix is matched. The
        // body is passed as the assertion message so that it is shown if the check fails.
        assertTrue(body, body.contains("\"captcha_id\":\"cid-1\"") && body.contains("\"slider_ticket\":\"cid-1_"));
        assertTrue(body, body.contains("\"phone\":\"5511999990000\"") && body.contains("\"slider_type\":1"));
    }

    @Test
    public void closingTheChallengeEndsTheRun() {
        Events events = new Events();
        Activity activity = activity();
        new SliderCaptchaService(activity).start(params(SliderCaptchaTypeEnum.NETEASE), events);
        Dialog dialog = ShadowDialog.getLatestDialog();
        close(dialog);

        // Reset comes from starting the challenge and show from closing it; the second start below
        // proves this by recording only the reset.
        assertEquals("[reset NETEASE, show NETEASE]", events.seen.toString());
        // the run is over: a new start opens a new challenge instead of joining the closed one
        Events next = new Events();
        new SliderCaptchaService(activity).start(params(SliderCaptchaTypeEnum.NETEASE), next);
        assertNotNull(ShadowDialog.getLatestDialog());
        // The identity check proves a fresh dialog was built, not the closed one reused.
        assertTrue(ShadowDialog.getLatestDialog() != dialog);
        assertEquals("[reset NETEASE]", next.seen.toString());
        // The second challenge is closed so that no dialog stays open for later tests.
        close(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theGeetestTypeEndsWithAnError() {
        Events events = new Events();
        new SliderCaptchaService(activity()).start(params(SliderCaptchaTypeEnum.GEETEST), events);
        // The Geetest type gives only the error callback, with no reset before it.
        assertEquals("[error GEETEST]", events.seen.toString());
    }
}
