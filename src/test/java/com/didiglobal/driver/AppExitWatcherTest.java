/*
 * runStartJob runs AppExitWatcher with a non-debuggable host for the test application. ended()
 * adds an exit record to the shadow ActivityManager, and exitEvents() filters Omega's recent
 * events by event id and description. The test alternates between adding an exit and running the
 * job. This checks that the second run reports the new exit and does not report the earlier one
 * again.
 */
package com.didiglobal.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.ApplicationExitInfo;
import android.content.Context;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.driver.sdk.LifecycleHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * The start job AppExitWatcher, under the app's own application class: how earlier runs of the app
 * ended, as the system keeps it, is tracked once per end (tech_driver_app_exit_info, with reason
 * and description); ends already reported are not tracked again at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExitWatcherTest {

    /**
     * The host returns the test application and reports a non-debuggable build.
     */
    private static void runStartJob() {
        final Application app = RuntimeEnvironment.getApplication();
        new AppExitWatcher().execute(new LifecycleHost() {
            @Override
            public Application getApplication() {
                return app;
            }

            @Override
            public boolean isDebuggable() {
                return false;
            }
        });
    }

    /** The exit events tracked so far whose description is the given one. */
    private static List<Map<String, Object>> exitEvents(String description) {
        // Matching both the event id and the description keeps events about other exits out of the
        // count.
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> event : Omega.recentEvents()) {
            if ("tech_driver_app_exit_info".equals(event.get("eventId")) && description.equals(event.get("description"))) {
                found.add(event);
            }
        }
        return found;
    }

    /**
     * Records one past exit of the process named after the package, with the given timestamp,
     * reason and description and a status of 0.
     */
    private static void ended(long at, int reason, String description) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).addApplicationExitInfo(ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder()
                .setProcessName(app.getPackageName()).setReason(reason).setStatus(0)
                .setTimestamp(at).setDescription(description).build());
    }

    @Test
    public void eachEarlierEndIsTrackedOnce() {
        // First start: one ANR exit on record, and it is tracked once with the integer reason
        // constant.
        ended(1_000L, ApplicationExitInfo.REASON_ANR, "input dispatching timed out");
        runStartJob();
        List<Map<String, Object>> anr = exitEvents("input dispatching timed out");
        assertEquals(1, anr.size());
        assertEquals(ApplicationExitInfo.REASON_ANR, anr.get(0).get("reason"));

        // A crash recorded later than the ANR, followed by a second start.
        ended(2_000L, ApplicationExitInfo.REASON_CRASH, "native crash");
        runStartJob();
        // The ANR is still tracked only once, so the second start skipped it.
        assertEquals(1, exitEvents("input dispatching timed out").size());
        List<Map<String, Object>> crash = exitEvents("native crash");
        assertEquals(1, crash.size());
        assertEquals(ApplicationExitInfo.REASON_CRASH, crash.get(0).get("reason"));
    }
}
