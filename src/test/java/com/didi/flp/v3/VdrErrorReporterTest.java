/*
 * Checks the throttle of the VDR error reporter and the toggle and event lookups of the native
 * bridge. setUp clears the counters, sets the last report time to 1,000,000 ms and enables
 * reporting. tearDown restores those statics and clears the toggles, so that tests sharing the
 * process start clean. Events are read back from Omega.recentEvents, searching from the newest.
 */
package com.didi.flp.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.flp.v3.jni.NativeUtils;
import com.didi.vdr.NavDataConfig;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.omega.sdk.Omega;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import t3.VdrStatistics;

/**
 * The fused-location module's reports: VDR error counters go to Omega at most once per 15 minutes
 * of location time and are then reset; the native bridge reads a toggle's parameters as strings
 * and sends native events through the Omega tracker.
 */
@RunWith(RobolectricTestRunner.class)
public class VdrErrorReporterTest {

    @Before
    public void setUp() {
        VdrStatistics.resetStatistics();
        // A fixed start places the quarter-hour boundary at exactly 1,900,000 ms, 900,000 ms
        // later.
        VdrStatistics.lastReportTime = 1_000_000L;
        NavDataConfig.reportEnabled = true;
    }

    @After
    public void tearDown() {
        VdrStatistics.resetStatistics();
        VdrStatistics.lastReportTime = 0L;
        NavDataConfig.reportEnabled = false;
        // Without this, a toggle set in one test would still be set in the next.
        ApolloClient.clear();
    }

    private static DLocation at(long time) {
        DLocation location = new DLocation();
        location.setTime(time);
        return location;
    }

    /**
     * Searching backwards returns the most recent event with this id, or null if none was
     * recorded.
     */
    private static Map<String, Object> lastEvent(String id) {
        List<Map<String, Object>> events = Omega.recentEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            if (id.equals(events.get(i).get("eventId"))) {
                return events.get(i);
            }
        }
        return null;
    }

    @Test
    public void countersAreReportedOncePerQuarterHourThenReset() {
        // Counter index 1 appears in the event as imu_time_big_jump.
        VdrStatistics.errorCounts[1] = 3;
        int before = Omega.recentEvents().size();
        // 899,999 ms after the last report is 1 ms short of 15 minutes, so no event is recorded.
        VdrErrorReporter.trackVdrStatus(at(1_899_999L), "order-1", 2);
        assertEquals(before, Omega.recentEvents().size());

        // At exactly 900,000 ms the report is sent, so the boundary is inclusive.
        VdrErrorReporter.trackVdrStatus(at(1_900_000L), "order-1", 2);
        Map<String, Object> event = lastEvent("tech_vdr_error");
        assertEquals(3, event.get("imu_time_big_jump"));
        assertEquals("order-1", event.get("order_id"));
        assertEquals(2, event.get("driver_state"));
        assertEquals(1_900_000L, VdrStatistics.lastReportTime);
        // After reporting, the report time moves to the fix's time and the counters are reset.
        assertFalse(VdrStatistics.isStatisticsValid());
    }

    @Test
    public void nativeToggleLookupGivesParametersAsStrings() {
        ApolloParams params = new ApolloParams();
        params.put("window", 30);
        params.put("mode", "imu");
        ApolloClient.setToggle("flp_vdr", true, params);
        NativeUtils.ApolloToggleNative toggle = NativeUtils.apolloNative("flp_vdr");
        assertTrue(toggle.allow);
        // The integer 30 comes back as the string 30.
        assertEquals("30", toggle.params.get("window"));
        assertEquals("imu", toggle.params.get("mode"));

        // A toggle that was never set gives allow false and an empty, non-null params map.
        NativeUtils.ApolloToggleNative unknown = NativeUtils.apolloNative("not_configured");
        assertFalse(unknown.allow);
        assertTrue(unknown.params.isEmpty());

        NativeUtils.omegaNative("tech_flp_native", Collections.singletonMap("k", (Object) "v"));
        assertEquals("v", lastEvent("tech_flp_native").get("k"));
    }
}
