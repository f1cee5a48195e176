/*
 * Opens GlobalHybridActivity with a page URL, takes the JavaScriptBridgeModule instance its web
 * view exports, and calls registerOmegaEvent directly with a JsCallback that captures the reply.
 * Omega.recentEvents is then filtered by event id: first to show that registering records nothing,
 * then to show that after onBackPressed and a main-looper idle exactly one leave event with the
 * page data is recorded and no close event.
 */
package app.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.didi.onehybrid.jsbridge.JsCallback;
import com.didichuxing.omega.sdk.Omega;
import com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity;
import com.didiglobal.driver.core.sdk.hybrid.module.JavaScriptBridgeModule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A web page registers, through the app's bridge (registerOmegaEvent), the event to send when the
 * driver leaves it by one way or another; leaving it with the system back key sends the event
 * registered for that way, with the page's data, and not the one registered for the close button.
 */
@RunWith(RobolectricTestRunner.class)
public class PageCloseReportTest {

    /**
     * Keeps the recent events whose eventId equals id exactly; an empty list means nothing with
     * that id was recorded.
     */
    private static List<Map<String, Object>> events(String id) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> event : Omega.recentEvents()) {
            if (id.equals(event.get("eventId"))) {
                found.add(event);
            }
        }
        return found;
    }

    @Test
    public void leavingByTheBackKeySendsTheEventRegisteredForIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, GlobalHybridActivity.class).putExtra("webview_url", "https://help.example/trip/rate?o=9");
        // setup() takes the activity through create, start and resume, and the idle lets work
        // posted during start-up finish before the bridge is looked up.
        GlobalHybridActivity page = Robolectric.buildActivity(GlobalHybridActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        JavaScriptBridgeModule bridge = (JavaScriptBridgeModule) page.getWebView().getExportModuleInstance(JavaScriptBridgeModule.class);
        assertNotNull(bridge);

        final List<JSONObject> answers = new ArrayList<>();
        // Two registrations in one call: system_back with an event name and data, close with a
        // name only; only the first may fire on the back key.
        JSONObject registration = new JSONObject().put("action", "register").put("registration", new JSONArray()
                .put(new JSONObject().put("type", "system_back").put("omega_name", "gd_rate_page_leave")
                        .put("omega_data", new JSONObject().put("step", "stars")))
                .put(new JSONObject().put("type", "close").put("omega_name", "gd_rate_page_close")));
        // The callback keeps the first argument, the reply JSON, so its status code can be read
        // below.
        bridge.registerOmegaEvent(registration, new JsCallback(page.getWebView(), "4") {
            @Override
            public void onCallBack(Object... args) {
                answers.add((JSONObject) args[0]);
            }
        });
        // err_code 200 means the registration was accepted; reading answers.get(0) here relies on
        // the callback having run synchronously, or it would throw.
        assertEquals(200, answers.get(0).getInt("err_code"));
        // Registering alone must not record the event.
        assertEquals(0, events("gd_rate_page_leave").size());

        // Back key, then an idle so any reporting posted to the main looper runs before the events
        // are counted.
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        List<Map<String, Object>> sent = events("gd_rate_page_leave");
        assertEquals(1, sent.size());
        // The omega_data entry step appears at the top level of the recorded event map, next to
        // eventId.
        assertEquals("stars", sent.get(0).get("step"));
        assertEquals(0, events("gd_rate_page_close").size());
    }
}
