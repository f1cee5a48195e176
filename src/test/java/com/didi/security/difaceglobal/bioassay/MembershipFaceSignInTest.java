/*
 * Runs a membership sign-in's face step against two local servers. A JDK HttpServer takes the
 * membership requests and is reached through the membership.server system property. A FaceServer
 * is primed so the face check passes. The membership screen opens on a face ActionData and waits
 * for its next button; the click starts the face check's BusinessActivity. The test checks that
 * the face session fs-7 from getSessionId is sent with the face guide request and then in the
 * membership request made after the check.
 */
package com.didi.security.difaceglobal.bioassay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.didi.global.fintech.membership.MembershipMainActivity;
import com.didi.global.fintech.membership.R;
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData;
import com.didi.global.fintech.membership.state.LoginScene;
import com.didi.global.fintech.membership.state.MmbScreen;
import com.didi.safety.onesdk.business.BusinessActivity;
import com.didi.security.difaceglobal.FaceServer;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import router.UrlRouter;

/**
 * The face step of a membership sign-in: the face session the membership server opens goes to
 * the face check (DiFace), whose liveness page sees a face and whose compare says yes; the
 * sign-in then goes on with that face session.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipFaceSignInTest {

    @Test
    public void aPassedFaceCheckLetsTheSignInGoOnWithTheFaceSession() throws Exception {
        // Each entry is a request path and its body in arrival order; a CopyOnWriteArrayList is
        // used because the server's handler thread appends while the test thread reads.
        List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back from getAddress when the
        // property is set.
        HttpServer membership = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        membership.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Answers by path suffix: /face/page returns a landing page, /face/getSessionId
            // returns face session fs-7 with token ft, and any other path gets errno 0 with an
            // empty data object.
            String answer = path.endsWith("/face/page")
                    ? "{\"errno\":0,\"data\":{\"actionType\":1,\"actionDisplay\":\"landingPage\",\"landingPage\":{\"headerSection\":{\"title\":\"Face\"}}}}"
                    : path.endsWith("/face/getSessionId")
                    ? "{\"errno\":0,\"data\":{\"faceSessionId\":\"fs-7\",\"token\":\"ft\",\"faceVerifyType\":1}}"
                    : "{\"errno\":0,\"data\":{}}";
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The body size is sent up front, so the client receives a fixed-length response.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        membership.start();
        // The membership client takes its base URL from this property; it is set before the flow
        // starts and cleared in finally.
        System.setProperty("membership.server", "http://127.0.0.1:" + membership.getAddress().getPort());
        FaceServer face = new FaceServer();
        try {
            face.passFace(FaceServer.guide());
            // The face step's ActionData, actionType 7 with bizCode "12" and business session
            // "bv-1", is parsed by Gson as it would be from a server reply.
            ActionData step = new Gson().fromJson(
                    "{\"actionType\":7,\"bizCode\":\"12\",\"businessVerifySessionId\":\"bv-1\"}", ActionData.class);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            UrlRouter.build("didiglobal://membership/main").putExtra("MembershipScreen", MmbScreen.FACE)
                    .putExtra("MembershipLoginScene", LoginScene.MAIN_LOGIN)
                    .putExtra("MembershipActionData", step).start(activity);
            // The router only starts the Intent, so the test takes it from the shadow activity and
            // builds MembershipMainActivity from it by hand.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            ActivityController<MembershipMainActivity> flow = Robolectric.buildActivity(MembershipMainActivity.class, intent).setup();
            View next = flow.get().findViewById(R.id.btn_list_next);
            FaceServer.waitFor(() -> next.getVisibility() == View.VISIBLE);
            // After the next button shows, two seconds of main-looper time are run so pending
            // posted work finishes before the click.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            next.performClick();

            Intent run = FaceServer.nextStarted(BusinessActivity.class);
            // asked is the failure message, so a missing face page shows which membership requests
            // had arrived.
            assertNotNull(asked.toString(), run);
            Robolectric.buildActivity(BusinessActivity.class, run).setup();
            // The third membership request is the one made after the face check returns.
            FaceServer.waitFor(() -> asked.size() > 2);

            assertTrue(face.received.get("dd_face_global_guide2").contains("\"sessionId\":\"fs-7\""));
            assertTrue(face.received.containsKey("dd_face_global_compare3"));
            // Exactly three membership requests arrive, and the last one carries the face session
            // fs-7.
            assertEquals(3, asked.size());
            assertTrue(asked.get(2), asked.get(2).contains("fs-7"));
            // Ends the activity's lifecycle before the servers are stopped.
            flow.pause().stop().destroy();
        } finally {
            // In finally, so the process-wide property and both servers are reset even when an
            // assertion fails.
            System.clearProperty("membership.server");
            membership.stop(0);
            face.stop();
        }
    }
}
