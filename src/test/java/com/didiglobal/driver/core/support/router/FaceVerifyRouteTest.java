package com.didiglobal.driver.core.support.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import router.UrlRouter;

/**
 * The face-verify business route: the route table sends unidriver://business/faceverify to
 * GlobalFaceRouterHandler, which hands the session id and business code to the JS-bridge
 * listener the SPI names (OmegaEventRelay, which records them as an Omega event). Without a
 * session id nothing is handed on.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceVerifyRouteTest {

    @Test
    public void theFaceVerifyResultReachesTheJsBridgeListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("unidriver://business/faceverify")
                .putExtra("session_id", "face-42").putExtra("biz_code", 7).start(activity);

        Map<String, Object> last = last();
        assertEquals("app_js_bridge_event", last.get("eventId"));
        assertEquals("event", last.get("kind"));
        assertEquals("face-42", last.get("module"));
        assertEquals(7, last.get("code"));

        UrlRouter.build("unidriver://business/faceverify").putExtra("biz_code", 7).start(activity);
        assertSame(last, last());
    }

    private static Map<String, Object> last() {
        List<Map<String, Object>> events = Omega.recentEvents();
        return events.get(events.size() - 1);
    }
}
