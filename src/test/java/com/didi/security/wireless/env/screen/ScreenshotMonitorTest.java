/*
 * Turns the screen_shot switch on, initializes ScreenshotMonitor, waits, then starts
 * WatchedActivity, whose override keeps the capture callback the monitor registers. Firing that
 * callback by hand fills ScreenshotTime and Screenshot2StartTime in the report JSON. Without
 * DETECT_SCREEN_CAPTURE no callback is registered and ScreenshotTime stays 0.
 */
package com.didi.security.wireless.env.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.concurrent.Executor;

/** The screenshot watch of the security environment monitors (API 34 capture callbacks). */
// Own sandbox (instrumentedPackages): the monitor is a once-per-process singleton.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.didi.security.wireless.env.screen"})
public class ScreenshotMonitorTest {

    /** A screen whose capture callback can be fired the way the platform fires it. */
    public static class WatchedActivity extends Activity {
        /**
         * Volatile so that the test thread's polling sees a callback stored during activity setup.
         */
        volatile ScreenCaptureCallback callback;

        @Override
        public void registerScreenCaptureCallback(Executor executor, ScreenCaptureCallback callback) {
            this.callback = callback;
        }
    }

    private static WatchedActivity startWatchedScreen(boolean granted) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (granted) {
            // The permission is granted only on request; the second test leaves it out.
            Shadows.shadowOf(app).grantPermissions("android.permission.DETECT_SCREEN_CAPTURE");
        }
        ApolloParams params = new ApolloParams();
        params.put("screen_shot", 1);
        ApolloClient.setToggle("wsg_screenshot_noti_enabled", true, params);
        ScreenshotMonitor.init(app);
        // The monitor gets 3.3 seconds to start before any screen appears.
        Thread.sleep(3300);
        WatchedActivity screen = Robolectric.buildActivity(WatchedActivity.class).setup().get();
        // Waits up to 40 times 50 ms (2 seconds) for the registration, and returns even when none
        // came so the no-permission test can assert null.
        for (int i = 0; i < 40 && screen.callback == null; i++) {
            Thread.sleep(50);
        }
        return screen;
    }

    @Test
    public void aScreenshotOfAVisibleScreenIsKeptForTheReport() throws Exception {
        WatchedActivity screen = startWatchedScreen(true);
        // Before any capture the reported time is 0.
        assertEquals(0, new JSONObject(ScreenshotMonitor.getInstance().getReportJson()).getLong("ScreenshotTime"));
        assertNotNull(screen.callback);
        screen.callback.onScreenCaptured();
        JSONObject json = new JSONObject(ScreenshotMonitor.getInstance().getReportJson());
        assertTrue(json.getLong("ScreenshotTime") > 0);
        long sinceStart = json.getLong("Screenshot2StartTime");
        // The time since start is non-negative and smaller than the absolute capture time.
        assertTrue(sinceStart >= 0 && sinceStart < json.getLong("ScreenshotTime"));
    }

    @Test
    @Config(instrumentedPackages = {"com.didi.security.wireless.env.screen", "com.didi.security.utils"})
    public void withoutTheCapturePermissionNoScreenIsWatched() throws Exception {
        WatchedActivity screen = startWatchedScreen(false);
        assertNull(screen.callback);
        assertEquals(0, new JSONObject(ScreenshotMonitor.getInstance().getReportJson()).getLong("ScreenshotTime"));
    }
}
