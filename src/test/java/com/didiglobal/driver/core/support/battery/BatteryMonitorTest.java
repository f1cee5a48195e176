/*
 * Checks that battery-changed broadcasts become recorded events only once the monitor toggle is
 * on, and only for level moves of at least change_level. sendLevel broadcasts a level out of 100
 * and drains the main looper, and batteryEvents then picks the battery events out of the recent
 * events. The monitor is registered twice: first with the toggle off, then again after the toggle
 * and its params are set.
 */
package com.didiglobal.driver.core.support.battery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BatteryMonitorTest {

    /**
     * Keeps only battery-change events, so other events in the shared recent list do not change
     * the counts.
     */
    private static List<Map<String, Object>> batteryEvents() {
        List<Map<String, Object>> events = new ArrayList<>();
        for (Map<String, Object> event : Omega.recentEvents()) {
            if ("tech_global_driver_battery_changed".equals(event.get("eventId"))) {
                events.add(event);
            }
        }
        return events;
    }

    private static void sendLevel(Application app, int level) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra("level", level);
        intent.putExtra("scale", 100);
        app.sendBroadcast(intent);
        // Broadcast delivery is queued on the main looper; idling runs the receiver before the
        // assertions read events.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsLevelChangesOfAtLeastTheThresholdOnceTheToggleIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        BatteryMonitor.register(app);
        sendLevel(app, 80);
        assertEquals("toggle off: nothing registered", 0, batteryEvents().size());

        ApolloParams params = new ApolloParams();
        params.put("change_level", 5);
        ApolloClient.setToggle("global_driver_battery_monitor", true, params);
        // Registers again after setting the toggle; the earlier registration, with the toggle off,
        // produced no events for the 80 sent before.
        BatteryMonitor.register(app);

        // Trace with change_level 5: 80 is reported first; 77 is only 3 below 80, so it is
        // skipped; 75 is 5 below the reported 80, so it is reported with delta 5.
        sendLevel(app, 80);
        sendLevel(app, 77);
        sendLevel(app, 75);

        List<Map<String, Object>> events = batteryEvents();
        assertEquals(2, events.size());
        assertEquals(80f, events.get(0).get("battery_percent"));
        assertEquals(75f, events.get(1).get("battery_percent"));
        assertEquals(5f, events.get(1).get("delta_percent"));
    }
}
