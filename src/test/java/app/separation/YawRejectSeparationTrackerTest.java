/*
 * Runs a separation of about 300 ms on a tracker built with 200, then calls startSeparation again.
 * It checks that exactly one tech_map_driver_vehicle_seperation event is added to Omega's recent
 * events; count() tallies events by their eventId.
 */
package app.separation;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YawRejectSeparationTrackerTest {

    private static int count(String eventId) {
        int n = 0;
        for (Map<String, Object> event : Omega.recentEvents()) {
            if (eventId.equals(event.get("eventId"))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void aQuickRestartAfterALongSeparationIsReported() throws Exception {
        // The 300 ms sleep below is longer than the 200 passed here, which is what makes this
        // separation a long one.
        YawRejectSeparationTracker tracker = new YawRejectSeparationTracker(null, 200);
        tracker.startSeparation();
        Thread.sleep(300);
        tracker.stopSeparation();
        // Counting before the restart keeps events logged by earlier steps out of the check.
        int before = count("tech_map_driver_vehicle_seperation");

        tracker.startSeparation();

        assertEquals(before + 1, count("tech_map_driver_vehicle_seperation"));
    }
}
