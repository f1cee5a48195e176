/*
 * Converts navigation and positioning fixes into g_2 points and checks their coordinates; the
 * validity rules feed isMovedSignificantly, which measures distance only when both points are
 * valid.
 */
package app.apollo;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.g_2;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.j;
import com.map.sdk.nav.libc.common.RouteGuidanceGPSPoint;

public class LocationUtils {

    public static g_2 toMatchLocation(RouteGuidanceGPSPoint gpsPoint) {

        // Expects a non-null gpsPoint with a non-null point. Coordinates go from E6 integers to
        // degrees, and j records the conversion time in milliseconds.
        g_2 point = new g_2();
        point.a = gpsPoint.point.getLatitudeE6() / 1E6;
        point.b = gpsPoint.point.getLongitudeE6() / 1E6;
        point.d = gpsPoint.accuracy;
        point.e = gpsPoint.heading;
        point.f = gpsPoint.velocity;
        point.g = gpsPoint.timestamp;
        point.h = "match";
        point.l = gpsPoint.source;
        point.j = System.currentTimeMillis();
        point.k = gpsPoint.phoneTimeSec;

        return point;
    }

    public static boolean isNearlyEqual(double a, double b) {
        // The tolerance is 1e-6, which matches the step of an E6 coordinate when the inputs are
        // degrees.
        return Math.abs(a - b) < 0.000001d;
    }

    public static double distanceBetween(g_2 from, g_2 to) {
        if (from == null || to == null) {
            return 0;
        }

        // Each point is passed to j.a as b then a, and a null point yields 0.
        return j.a(from.b, from.a, to.b, to.a);
    }

    public static g_2 fromDidiLocation(DIDILocation location) {
        if (null == location) {
            return null;
        }

        g_2 matchLocation = new g_2();
        matchLocation.h = location.s();
        matchLocation.g = location.v();
        matchLocation.d = (int) location.i();
        matchLocation.e = location.k();
        matchLocation.c = location.j();
        matchLocation.a = location.p();
        matchLocation.b = location.r();
        matchLocation.f = location.u();
        matchLocation.k = location.q() / 1000L;

        return matchLocation;

    }

    public static boolean isValidCoordinate(double latitude, double longitude) {
        // Rejects points within the tolerance of 0,0 and anything outside the ranges; values
        // exactly at ±90 or ±180 pass.
        return !(isNearlyEqual(latitude, 0) && isNearlyEqual(longitude, 0)) &&
                !(longitude > 180.0 ||
                        latitude > 90.0 ||
                        longitude < -180.0 ||
                        latitude < -90.0);
    }

    public static boolean isValidPoint(g_2 point) {
        return point != null && isValidCoordinate(point.a, point.b);
    }

    public static boolean isMovedSignificantly(g_2 oldPoint, g_2 newPoint) {
        if (isValidPoint(oldPoint) && isValidPoint(newPoint)) {
            return distanceBetween(oldPoint, newPoint) > 2;
        }
        // If either point is invalid, the answer is only whether the new one is valid, so a first
        // fix after a null old point counts as moved.
        return isValidPoint(newPoint);
    }

    public static boolean isValidLatLng(LatLng latLng) {
        if (latLng == null) {
            return false;
        }
        return isValidCoordinate(latLng.latitude, latLng.longitude);
    }
}
