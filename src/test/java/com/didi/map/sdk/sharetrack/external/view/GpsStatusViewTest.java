/*
 * Exercises the navigation GPS-signal tip view with the fused-location toggles switched on once
 * for the whole class. One test drives setTipsStatus through the weak, good and unknown codes and
 * checks visibility and text. The other grants location permissions and plants a last-known GPS
 * fix. It then runs a status-3 episode ended by status 2 and finds the reported event in Omega's
 * recent events.
 */
package com.didi.map.sdk.sharetrack.external.view;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.didi.map.sdk.sharetrack.R;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.omega.sdk.Omega;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The nav GPS-signal tip follows the status code while the fused location is on. */
// Own sandbox (instrumentedPackages): the FLP settings are read once per process.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = {"com.didi.map.sdk.sharetrack.external.view", "alvavel"})
public class GpsStatusViewTest {

    // Runs before any view is built, because the toggles are read once per process; the first
    // toggle carries enable=1 and the second carries no parameters.
    @BeforeClass
    public static void flpOn() {
        ApolloParams params = new ApolloParams();
        params.put("enable", 1);
        ApolloClient.setToggle("global_map_driver_dd_flp_ab_2026", true, params);
        ApolloClient.setToggle("global_map_driver_loc_remind_toggle", true, new ApolloParams());
    }

    @Test
    public void weakSignalShowsTheTipAndStatusTwoHidesIt() {
        GpsStatusView view = new GpsStatusView(RuntimeEnvironment.getApplication());
        // Starting from GONE makes the VISIBLE check below prove that status 1 itself showed the
        // tip.
        view.setVisibility(View.GONE);
        view.setTipsStatus(1);
        assertEquals(View.VISIBLE, view.getVisibility());
        TextView tips = view.findViewById(R.id.gpsTipsTv);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.GDriver_SelfBuiltNavigation_Signal_BWKT),
                tips.getText().toString());
        view.setTipsStatus(2);
        assertEquals(View.GONE, view.getVisibility());
        view.setTipsStatus(9);   // unknown code: left as it is
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void aTunnelEpisodeReportsItsStartPointAsLongitudeThenLatitude() {
        Context context = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before the view is created, so the view can read
        // the GPS fix planted below.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.43);
        fix.setLongitude(-99.13);
        Shadows.shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        GpsStatusView view = new GpsStatusView(context);
        view.setTipsStatus(3);
        view.setTipsStatus(2);   // ends the tunnel episode, which is reported

        List<Map<String, Object>> events = Omega.recentEvents();
        Map<String, Object> event = null;
        for (Map<String, Object> e : events) {
            if ("map_driver_location_remind_sw".equals(e.get("eventId"))) {
                event = e;
            }
        }
        // The expected string joins longitude then latitude with a comma and no space, taken from
        // the planted fix with latitude 19.43 and longitude -99.13.
        assertEquals("-99.13,19.43", event.get("start_point"));
    }
}
