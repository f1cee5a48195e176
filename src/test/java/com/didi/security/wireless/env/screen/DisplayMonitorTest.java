/*
 * Turns the record switch on through a config toggle, then creates and releases virtual displays
 * while polling DisplayMonitor's status JSON. A display made before init is reported as
 * "recording" once the monitor's delayed start has passed. A display made afterwards is reported
 * as "start" with its id and a start time, and as "end" when it is released.
 */
package com.didi.security.wireless.env.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The screen-recording watch of the security environment monitors (virtual displays). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DisplayMonitorTest {

    /**
     * Polls up to 100 times, 50 ms apart (about 5 seconds), idling the main looper each time so
     * display callbacks posted there run. It returns the last JSON even without a match, so the
     * caller's assertion shows what was seen.
     */
    private static JSONObject awaitStatus(String status) throws Exception {
        JSONObject json = new JSONObject();
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            json = new JSONObject(DisplayMonitor.getInstance().getStatusJson());
            if (status.equals(json.optString("status"))) {
                return json;
            }
            Thread.sleep(50);
        }
        return json;
    }

    @Test
    public void aRecordingDisplayIsSeenBeforeAndAfterTheWatchStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DisplayManager displays = (DisplayManager) app.getSystemService(Context.DISPLAY_SERVICE);
        ApolloParams params = new ApolloParams();
        params.put("record", 1);
        ApolloClient.setToggle("wsg_screenshot_noti_enabled", true, params);

        // A recording already running when the app starts.
        VirtualDisplay early = displays.createVirtualDisplay("early", 720, 1280, 320, null, 0);
        DisplayMonitor.init(app);
        // Right after init nothing has been reported, so the status is an empty object.
        assertEquals("{}", DisplayMonitor.getInstance().getStatusJson());
        // Waits 3.2 seconds of real time before polling, and the later ScreenRecord2StartTime
        // check relies on this wait.
        Thread.sleep(3200);
        JSONObject json = awaitStatus("recording");
        assertEquals("recording", json.optString("status"));
        assertEquals(5, json.optInt("type"));
        assertEquals(early.getDisplay().getDisplayId(), json.optInt("id"));

        VirtualDisplay later = displays.createVirtualDisplay("later", 720, 1280, 320, null, 0);
        json = awaitStatus("start");
        assertEquals(later.getDisplay().getDisplayId(), json.optInt("id"));
        // At least 3000, because the 3.2 second wait came before the second display was created.
        assertTrue(json.optLong("ScreenRecord2StartTime") >= 3000);

        int laterId = later.getDisplay().getDisplayId();
        later.release();
        json = awaitStatus("end");
        assertEquals(laterId, json.optInt("id"));
        // The first display is released so that it does not stay attached after the test.
        early.release();
    }
}
