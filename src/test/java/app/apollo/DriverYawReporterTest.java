/*
 * Checks the yaw reports DriverYawReporter sends through Omega: the timeout event goes out once
 * per process, and a back-to-route report with no point fills its location fields with -1. The
 * static flag reported is reset before each test so the once-only rule starts fresh, and counts
 * are taken relative to events already recorded.
 */
package app.apollo;

import static org.junit.Assert.assertEquals;

import com.didichuxing.omega.sdk.Omega;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DriverYawReporterTest {

    @Before
    public void freshProcess() {
        // reported is static, so without this reset an earlier test's timeout report would
        // suppress this one.
        DriverYawReporter.reported = false;
    }

    /**
     * Counts matching events across the whole recent list, which may still hold events from
     * earlier tests; hence the before/after comparison.
     */
    private static int count(String eventId) {
        int n = 0;
        for (Map<String, Object> event : Omega.recentEvents()) {
            if (eventId.equals(event.get("eventId"))) {
                n++;
            }
        }
        return n;
    }

    /**
     * Scans from the end so the newest matching event is returned; null when none matches.
     */
    private static Map<String, Object> last(String eventId) {
        List<Map<String, Object>> events = Omega.recentEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            if (eventId.equals(events.get(i).get("eventId"))) {
                return events.get(i);
            }
        }
        return null;
    }

    @Test
    public void theYawTimeoutIsReportedOnlyOnce() {
        int before = count("map_driver_yaw_time_out_bt");

        DriverYawReporter.reportYawTimeOut(42);
        DriverYawReporter.reportYawTimeOut(43);

        // Two calls add exactly one event, and eda_diff 42 shows the first call's value is the one
        // kept.
        assertEquals(before + 1, count("map_driver_yaw_time_out_bt"));
        Map<String, Object> event = last("map_driver_yaw_time_out_bt");
        assertEquals(42, event.get("eda_diff"));
        assertEquals(0, event.get("navi_type"));
    }

    @Test
    public void aBackToRouteReportWithoutAPointSendsMinusOnes() {
        // With a null point the location fields fall back to -1, while the second argument 9 still
        // arrives as cur_eda.
        DriverYawReporter.reportYawBackToRoute(3, 9, null);

        Map<String, Object> event = last("map_driver_yaw_back_to_route_bt");
        assertEquals(-1.0, event.get("bind_lat"));
        assertEquals(-1.0, event.get("bind_lng"));
        assertEquals(-1L, event.get("last_bind_time"));
        assertEquals(9, event.get("cur_eda"));
    }
}
