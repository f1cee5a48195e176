/*
 * Drives the face step of a sign-in end to end. The intent that routing builds for the membership
 * main route is captured from a plain activity. It is then launched as a real
 * MembershipMainActivity, so its screen talks to a local HttpServer. The server logs each request
 * as path plus body and answers the face page path with a landing page, anything else with empty
 * data. The test waits for the next button to appear, which means the page reply was handled, then
 * clicks it and waits for a second request. The page request must come first and the session
 * request second, carrying the bizCode from the step's ActionData.
 */
package com.didi.global.fintech.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData;
import com.didi.global.fintech.membership.state.LoginScene;
import com.didi.global.fintech.membership.state.MmbScreen;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import router.UrlRouter;

/**
 * The face step of a sign-in (flow host on the face screen, as the server's face action opens it):
 * the screen loads its reminder from the membership server (a local stand-in) and shows the next
 * button; the next button asks the server for a face session with the step's business code.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipFaceCheckTest {

    @Test
    public void theFaceReminderLoadsAndNextAsksForAFaceSession() throws Exception {
        // Thread-safe list because the server thread appends while the test thread reads its size
        // and entries.
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A context at the root catches every path, so both requests land here in arrival order.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Each entry is the path, one space, then the body; the later startsWith checks rely
            // on that space.
            asked.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Only paths ending in /face/page get the landing-page reply. The session request gets
            // errno 0 with empty data, which the test does not inspect.
            String answer = path.endsWith("/face/page")
                    ? "{\"errno\":0,\"data\":{\"actionType\":1,\"actionDisplay\":\"landingPage\",\"landingPage\":{\"headerSection\":{\"title\":\"Face\"}}}}"
                    : "{\"errno\":0,\"data\":{}}";
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("membership.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            // Step data with actionType 7, bizCode 12 and a verify session id, parsed with Gson
            // the way a server reply would be; bizCode is what the session request must carry.
            ActionData step = new Gson().fromJson(
                    "{\"actionType\":7,\"bizCode\":\"12\",\"businessVerifySessionId\":\"bv-1\"}", ActionData.class);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // Routing from a plain Activity only records the intent; it is read next and used to
            // build the real flow host.
            UrlRouter.build("didiglobal://membership/main").putExtra("MembershipScreen", MmbScreen.FACE)
                    .putExtra("MembershipLoginScene", LoginScene.MAIN_LOGIN)
                    .putExtra("MembershipActionData", step).start(activity);
            Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
            // setup runs create, start and resume, so the page begins loading its reminder right
            // away.
            ActivityController<MembershipMainActivity> flow = Robolectric.buildActivity(MembershipMainActivity.class, intent).setup();
            MembershipMainActivity page = flow.get();
            View next = page.findViewById(R.id.btn_list_next);
            // Up to 200 passes of 25 ms, about 5 seconds, for the reminder reply to make the
            // button visible.
            for (int i = 0; i < 200 && next.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(View.VISIBLE, next.getVisibility());

            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the button's double-tap guard
            next.performClick();
            // Waits for a second logged request, the one the click triggers.
            for (int i = 0; i < 200 && asked.size() < 2; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            // The trailing space in the prefix pins the exact path, since the log joins path and
            // body with a space.
            assertTrue(asked.get(0), asked.get(0).startsWith("/hermes/api/v0/user/face/page "));
            assertTrue(asked.get(1), asked.get(1).startsWith("/hermes/api/v0/user/face/getSessionId "));
            // Matches the JSON text of the body, so bizCode must be sent as the string "12", not
            // the number 12.
            assertTrue(asked.get(1), asked.get(1).contains("\"bizCode\":\"12\""));
            flow.pause().stop().destroy(); // leaves no flow host observing the shared flow state
        } finally {
            // Reset even on failure so later tests in the process neither see this address nor
            // reach a stopped server.
            System.clearProperty("membership.server");
            server.stop(0);
        }
    }
}
