/*
 * Enables the location-reminder toggle, moves LocationSignalTracker from signal 1 to 3, and counts
 * map_driver_location_remind_sw events in Omega.recentEvents before and after a repeated 3. Any
 * change in the count can then come only from the repeat.
 */
package app.maptrack;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationSignalTrackerTest {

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
    public void aRepeatOfTheNewSignalDoesNotEndItsEpisode() throws Exception {
        ApolloClient.setToggle("global_map_driver_loc_remind_toggle", true, null);
        LocPoint point = new LocPoint(19.4, -99.1, 0.0, "gps", 5f, 0f, 0L, true);
        LocationSignalTracker.INSTANCE.updateSignal(1, point);
        // The sleeps put a few milliseconds between updates, so times taken at successive updates
        // differ.
        Thread.sleep(5);
        LocationSignalTracker.INSTANCE.updateSignal(3, point);
        // Counted after the change to 3, so whatever that change reports is left out of the
        // comparison.
        int before = count("map_driver_location_remind_sw");

        Thread.sleep(5);
        LocationSignalTracker.INSTANCE.updateSignal(3, point);

        assertEquals(before, count("map_driver_location_remind_sw"));
    }
}
