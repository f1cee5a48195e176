package com.didiglobal.driver.core.support.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.didi.safety.onesdk.business.BusinessActivity;
import com.didi.security.difaceglobal.FaceServer;
import com.didichuxing.omega.sdk.Omega;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import router.UrlRouter;

/**
 * The face-verify business route: the route table sends unidriver://business/faceverify to
 * GlobalFaceRouterHandler, which hands the session id and business code to the JS-bridge
 * listener the SPI names (OmegaEventRelay): it records them as an Omega event and opens the face
 * check for that session, which asks the face services' guide for it. Without a session id
 * nothing is handed on. Own sandbox (instrumentedPackages): the face check's OneSdk state is once
 * per process.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceVerifyRouteTest {

    @Test
    @Config(instrumentedPackages = {"com.didiglobal.driver.core.support.router"})
    public void theRoutesSessionGoesToTheFaceCheck() throws Exception {
        FaceServer face = new FaceServer();
        try {
            face.answer("dd_face_global_preGuide", 100000, new JSONObject());
            face.answer("dd_face_global_guide2", 100000, FaceServer.guide());
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            UrlRouter.build("unidriver://business/faceverify")
                    .putExtra("session_id", "face-42").putExtra("biz_code", 7).start(activity);

            Map<String, Object> last = last();
            assertEquals("app_js_bridge_event", last.get("eventId"));
            assertEquals("face-42", last.get("module"));
            assertEquals(7, last.get("code"));
            Intent check = FaceServer.nextStarted(BusinessActivity.class);
            assertNotNull(check);
            Robolectric.buildActivity(BusinessActivity.class, check).setup();
            FaceServer.waitFor(() -> face.received.containsKey("dd_face_global_guide2"));
            String guide = face.received.get("dd_face_global_guide2");
            assertTrue(face.received.keySet().toString(), guide != null
                    && guide.contains("\"sessionId\":\"face-42\"") && guide.contains("\"bizCode\":7"));

            UrlRouter.build("unidriver://business/faceverify").putExtra("biz_code", 7).start(activity);
            assertSame(last, last());
            assertNull(FaceServer.nextStarted(BusinessActivity.class));
        } finally {
            face.stop();
        }
    }

    private static Map<String, Object> last() {
        List<Map<String, Object>> events = Omega.recentEvents();
        return events.get(events.size() - 1);
    }
}
