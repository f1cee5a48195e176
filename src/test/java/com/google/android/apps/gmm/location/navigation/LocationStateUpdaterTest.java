/*
 * Hands a fix, wrapped in a state object, to LocationStateUpdater and reads back the area it
 * writes into the state's q field. Because the area helper builds fresh parameters on each call,
 * levels 10, 12 and 20 can be compared for the same fix. A haversine helper checks that the fix
 * lies inside the circle.
 */
package com.google.android.apps.gmm.location.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.libraries.navigation.internal.cw.ab_2;
import com.google.android.libraries.navigation.internal.cw.q_2;
import com.google.android.libraries.navigation.internal.cw.r_2;
import com.google.android.libraries.navigation.internal.ft.d_2;
import com.google.android.libraries.navigation.internal.or.x_2;

import java.time.Duration;
import java.time.Instant;

import org.junit.Test;

/**
 * The location-state area: a circle around the fix's S2 cell (centre of the cell, half its longer
 * diagonal), the cell level capped at 12, valid for the configured minutes; a fix without a time
 * is stamped with the epoch.
 */
public class LocationStateUpdaterTest {

    private static ab_2 area(int level, r_2 fix) {
        q_2 state = new q_2(x_2.w(0, 0), fix);
        // The parameters carry the cell level and a validity of 5, which the area reports as five
        // minutes.
        new LocationStateUpdater(new d_2(new d_2.Parameters(null, level, 5))).a(state);
        return state.q;
    }

    private static double metersBetween(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Haversine distance on a sphere of radius 6 367 000 m; the inside-circle check compares
        // it to the radius with no margin.
        return 2 * 6367000.0 * Math.asin(Math.sqrt(h));
    }

    @Test
    public void areaIsTheFixCellCircleWithLevelCappedAt12() {
        Instant time = Instant.ofEpochSecond(1_700_000_000L);
        r_2 fix = new r_2(39.9, 116.4, time);
        ab_2 level12 = area(12, fix);
        // These are bounds only, because the radius depends on the shape of the cell at this
        // latitude.
        assertTrue(level12.radiusMeters > 800 && level12.radiusMeters < 2000);
        assertTrue(metersBetween(39.9, 116.4, level12.latitude, level12.longitude) <= level12.radiusMeters);
        assertEquals(Duration.ofMinutes(5), level12.validity);
        assertTrue(level12.hasTime);
        assertEquals(time, level12.time);

        // Level 20 gives the same radius as level 12, which shows the cap. Each S2 level down
        // doubles the cell edge, so level 10 is about four times level 12, which is above the
        // asserted three.
        assertEquals(level12.radiusMeters, area(20, fix).radiusMeters, 0f);
        assertTrue(area(10, fix).radiusMeters > 3 * level12.radiusMeters);

        ab_2 untimed = area(12, new r_2(39.9, 116.4, null));
        assertFalse(untimed.hasTime);
        assertEquals(Instant.EPOCH, untimed.time);
    }
}
