/*
 * Builds the hybrid activity through an ActivityController so its lifecycle can be stepped by
 * hand. The test registers a recording callback with isRunningInBackground, then pauses and
 * resumes the activity. The callback must stay silent on registration and fire once for each
 * transition, giving the sequence 1 then 0.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.didi.onehybrid.jsbridge.JsCallback;
import com.didiglobal.driver.core.sdk.hybrid.GlobalHybridActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * A web page that asks the app's bridge (DidiBridgeAdapter) to hear viewIsBackground is told, as
 * its page leaves the screen and comes back, that it runs in the background (appState 1) and then
 * in the foreground again (appState 0).
 */
@RunWith(RobolectricTestRunner.class)
public class PageRunningStateTest {

    @Test
    public void thePageHearsWhenItGoesToTheBackgroundAndComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, GlobalHybridActivity.class).putExtra("webview_url", "https://help.example/trip");
        // The controller is kept, and not only the activity, because pause() and resume() are
        // driven through it below.
        ActivityController<GlobalHybridActivity> controller = Robolectric.buildActivity(GlobalHybridActivity.class, open).setup();
        shadowOf(Looper.getMainLooper()).idle();
        GlobalHybridActivity page = controller.get();
        JavaScriptBridgeModule bridge = (JavaScriptBridgeModule) page.getWebView().getExportModuleInstance(JavaScriptBridgeModule.class);
        assertNotNull(bridge);

        final List<Integer> states = new ArrayList<>();
        bridge.isRunningInBackground(new JSONObject(), new JsCallback(page.getWebView(), "7") {
            @Override
            public void onCallBack(Object... args) {
                // -1 is the fallback when appState is missing, so a malformed answer fails the
                // equality checks instead of throwing here.
                states.add(((JSONObject) args[0]).optInt("appState", -1));
            }
        });
        // Registering alone must not report a state; only the lifecycle steps below should.
        assertTrue(states.isEmpty());

        // Pause comes first and resume second, and the assertions depend on that order: one
        // callback for each step, with no looper idling needed between them.
        controller.pause();
        controller.resume();

        assertEquals(2, states.size());
        assertEquals(1, (int) states.get(0));
        assertEquals(0, (int) states.get(1));
    }
}
