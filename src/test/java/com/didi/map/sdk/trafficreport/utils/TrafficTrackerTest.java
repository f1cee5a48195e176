/*
 * Checks that TrafficTracker.trackDetailClick records the detail-page click event only once a
 * position is known, and stamps the event with that position. The fine-location permission is
 * granted first. With no last known fix, the call records nothing. After a GPS fix is placed in
 * the shadow LocationManager, the same call records exactly one event. That event has driver_id
 * 77, operation_type submit, text 1, detail 0, and the fix's latitude and longitude.
 */
package com.didi.map.sdk.trafficreport.utils;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.didichuxing.omega.sdk.Omega;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Analytics of the traffic-report detail page, stamped with where the driver is. */
// Own sandbox: the location client keeps the first context it is given for the whole process.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.didi.map.sdk.trafficreport.utils"})
public class TrafficTrackerTest {

    // Keeps only the events with the given eventId, removing the rest from the list that
    // recentEvents returned.
    private static List<Map<String, Object>> events(String id) {
        List<Map<String, Object>> all = Omega.recentEvents();
        all.removeIf(e -> !id.equals(e.get("eventId")));
        return all;
    }

    @Test
    public void aDetailClickIsSentWithThePositionAndOnlyWhenThereIsOne() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before either call, so the first call records nothing for lack
        // of a fix rather than for lack of permission.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

        // No position known yet: the event is not sent.
        TrafficTracker.trackDetailClick(app, 77L, 3, "submit", true, false, 1);
        // Zero events here is what the second call is compared against: the only difference
        // between the two calls is the fix.
        assertEquals(0, events("map_report_detailpage_ck").size());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-23.55);
        fix.setLongitude(-46.63);
        fix.setTime(System.currentTimeMillis());
        // Registers the fix as the GPS provider's last known location, stamped with the current
        // time.
        Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        TrafficTracker.trackDetailClick(app, 77L, 3, "submit", true, false, 1);
        List<Map<String, Object>> sent = events("map_report_detailpage_ck");
        // Exactly one event: the earlier call without a fix added nothing to the list.
        assertEquals(1, sent.size());
        Map<String, Object> event = sent.get(0);
        assertEquals(77L, event.get("driver_id"));
        assertEquals("submit", event.get("operation_type"));
        assertEquals(1, event.get("text"));
        assertEquals(0, event.get("detail"));
        // Doubles are compared within 1e-9, so the position must arrive unchanged apart from
        // floating-point rounding.
        assertEquals(-23.55, (Double) event.get("latitude"), 1e-9);
        assertEquals(-46.63, (Double) event.get("longitude"), 1e-9);
    }
}
