/*
 * Drives ReconnectMonitor and PushReadyListener with PushEvent objects that carry only a code. The
 * monitor's behaviour is set through ApolloClient toggles and parameters before each monitor is
 * built. Its alarms are counted in Omega's recorded events, which build up across tests, so each
 * test compares against a count taken first.
 */
package com.didi.sdk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushEventListenersTest {

    private static PushEvent event(int code) {
        PushEvent event = new PushEvent();
        event.setCode(code);
        return event;
    }

    /**
     * Counts the whole recorded history, which is why callers subtract a count taken beforehand.
     */
    private static int alarms() {
        int n = 0;
        for (Map<String, Object> e : Omega.recentEvents()) {
            if ("push_re_connection_monitor".equals(e.get("eventId"))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void reconnectMonitorReportsOnceTheCountedCodesReachTheThreshold() {
        ApolloParams params = new ApolloParams();
        // Threshold of three counted codes, with 60 as the time trigger.
        params.put("re_connection_count_trigger", "3");
        params.put("re_connection_time_trigger", "60");
        ApolloClient.setToggle("re_connection_toggle", true, params);
        ReconnectMonitor monitor = new ReconnectMonitor();
        int before = alarms();

        monitor.onEvent(event(-1));
        monitor.onEvent(event(100));
        monitor.onEvent(event(0));      // connected: the count starts again
        monitor.onEvent(event(-6));
        monitor.onEvent(event(42));     // not a reconnect code: ignored
        monitor.onEvent(event(120));
        assertEquals(before, alarms());

        // Trace: -1 and 100 count 2, 0 resets to 0, -6 makes 1, 42 is skipped, 120 makes 2, and
        // 140 makes 3, reaching the threshold and raising one alarm.
        monitor.onEvent(event(140));
        assertEquals(before + 1, alarms());
    }

    @Test
    public void reconnectMonitorCountsNothingWhileItsToggleIsOff() {
        // With the toggle off, twenty reconnect codes raise nothing.
        ApolloClient.setToggle("re_connection_toggle", false, null);
        ReconnectMonitor monitor = new ReconnectMonitor();
        int before = alarms();
        for (int i = 0; i < 20; i++) {
            monitor.onEvent(event(-1));
        }
        assertEquals(before, alarms());
    }

    @Test
    public void readyListenerMarksPushReadyOnItsFirstEventAndLeavesTheHub() {
        PushReadyListener listener = new PushReadyListener();
        PushListenerHub.getInstance().addListener(listener);

        PushListenerHub.getInstance().dispatch(event(0));

        assertTrue(PushReadyListener.ready);
        // After resetting the flag, a second dispatch leaves it false, so the listener no longer
        // receives hub events after its first one.
        PushReadyListener.ready = false;
        PushListenerHub.getInstance().dispatch(event(0));
        assertEquals(false, PushReadyListener.ready);
    }
}
