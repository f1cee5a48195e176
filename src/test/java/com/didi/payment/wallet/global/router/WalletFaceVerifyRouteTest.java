/*
 * Drives the face route end to end. setUp initialises OneSdk on the test application and creates a
 * FaceServer, and the test routes with a biz code and a session id. It then builds the
 * BusinessActivity the route launched and waits until the route's callback delivers a Result. The
 * assertions read both that Result and the request bodies FaceServer recorded under each endpoint
 * name. tearDown stops the server after every test.
 */
package com.didi.payment.wallet.global.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.didi.drouter.router.Result;
import com.didi.safety.onesdk.business.BusinessActivity;
import com.didi.security.difaceglobal.FaceServer;
import com.didi.security.onesdk.OneSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import router.UrlRouter;

/**
 * The wallet's face route runs the face check: its liveness page sees a face through the camera,
 * the capture goes to the compare service, and the service's yes comes back to the route's caller
 * as code 0 with the session.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletFaceVerifyRouteTest {
    private FaceServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OneSdk.init(app);
        server = new FaceServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theFaceRouteRunsTheLivenessCheckAndAnswersWithTheComparesResult() throws Exception {
        // Configured before routing, so the server already holds its answer when the page sends
        // its first request.
        server.passFace(FaceServer.guide());
        Activity wallet = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback may run off the test thread, so the AtomicReference publishes the Result
        // safely to the polling loop and the assertions.
        AtomicReference<Result> answer = new AtomicReference<>();

        UrlRouter.build("didiglobal://one/face_verify")
                .putExtra("bizCode", 12)
                .putExtra("sessionId", "s-2")
                .start(wallet, answer::set);
        // The intent is read from the application's shadow, and it must name the OneSdk
        // BusinessActivity that runs the liveness check.
        Intent page = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BusinessActivity.class.getName(), page.getComponent().getClassName());
        // Building the page with the launched intent runs its lifecycle, which drives the guide
        // and compare requests the assertions inspect.
        Robolectric.buildActivity(BusinessActivity.class, page).setup();
        // Polls until the callback has stored a Result.
        FaceServer.waitFor(() -> answer.get() != null);

        assertNotNull(answer.get());
        // The failure message joins the Result's msg with the endpoint names the server saw, so a
        // failed run shows how far the flow got.
        assertEquals(answer.get().getString("msg") + " " + server.received.keySet(), 0, answer.get().getInt("result"));
        assertEquals("s-2", answer.get().getString("session_id"));
        // The session id given to the route must reach the guide request body as a JSON field.
        assertTrue(server.received.get("dd_face_global_guide2").contains("\"sessionId\":\"s-2\""));
        String compare = server.received.get("dd_face_global_compare3");
        // The compare request is multipart and carries both the best picture and the mark picture
        // as named form parts.
        assertTrue(compare.contains("name=\"bestPic\"") && compare.contains("name=\"markPic\""));
    }
}
