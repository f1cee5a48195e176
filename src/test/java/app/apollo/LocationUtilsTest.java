/*
 * Checks LocationUtils' metre distance between two fixes and its rule that a move counts only
 * beyond two metres, including the cases of a null earlier fix and an out-of-range coordinate.
 */
package app.apollo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.model.g_2;

import org.junit.Test;

public class LocationUtilsTest {

    /**
     * Builds a fix with field a as latitude and b as longitude, the order the tests pass them.
     */
    private static g_2 point(double lat, double lng) {
        g_2 p = new g_2();
        p.a = lat;
        p.b = lng;
        return p;
    }

    @Test
    public void distanceIsInMetresBetweenTwoFixes() {
        // 0.001 degree of latitude is about 111 m.
        assertEquals(111.2, LocationUtils.distanceBetween(point(31.0, 121.0), point(31.001, 121.0)), 0.5);
    }

    @Test
    public void onlyAMoveOfMoreThanTwoMetresCounts() {
        g_2 start = point(31.0, 121.0);
        // 0.00001 degree of latitude is about 1.1 m, under the threshold; 0.0001 degree is about
        // 11 m, over it.
        assertFalse(LocationUtils.isMovedSignificantly(start, point(31.00001, 121.0)));
        assertTrue(LocationUtils.isMovedSignificantly(start, point(31.0001, 121.0)));
    }

    @Test
    public void aFirstValidFixAfterAnInvalidOneCountsAsMoved() {
        assertTrue(LocationUtils.isMovedSignificantly(null, point(31.0, 121.0)));
        // A null earlier fix counts as moved, a move to 0,0 does not, and latitude 91 lies outside
        // the valid range.
        assertFalse(LocationUtils.isMovedSignificantly(point(31.0, 121.0), point(0, 0)));
        assertFalse(LocationUtils.isValidCoordinate(91, 10));
    }
}
