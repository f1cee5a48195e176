/*
 * Ground distances between map points, in meters: distance is the great-circle (haversine)
 * distance on a sphere of the earth's mean radius; pointToLineDistance is how far a point lies
 * from the segment between two others, measured on a local flat projection around the segment's
 * start (good for the short spans of a route that the straightness checks look at); getBearing is
 * the initial great-circle heading from one point to the next, degrees clockwise from north in
 * [0, 360); getLength is the length of a polyline, the sum of its legs' distances.
 */
package app.fenmeza;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.util.GeoMath;

import java.util.List;

public final class GeoDistanceUtils {
    private static final double EARTH_RADIUS = 6371008.8;

    private GeoDistanceUtils() {
    }

    public static float distance(LatLng from, LatLng to) {
        return (float) (EARTH_RADIUS * GeoMath.angularDistance(from.latitude, from.longitude, to.latitude, to.longitude));
    }

    /** The same distance, under the name the navigation overlays call it by. */
    public static float getDistance(LatLng from, LatLng to) {
        return distance(from, to);
    }

    public static double pointToLineDistance(LatLng point, LatLng lineStart, LatLng lineEnd) {
        double cosLat = Math.cos(Math.toRadians(lineStart.latitude));
        // x east, y north, meters from lineStart
        double px = Math.toRadians(point.longitude - lineStart.longitude) * cosLat * EARTH_RADIUS;
        double py = Math.toRadians(point.latitude - lineStart.latitude) * EARTH_RADIUS;
        double ex = Math.toRadians(lineEnd.longitude - lineStart.longitude) * cosLat * EARTH_RADIUS;
        double ey = Math.toRadians(lineEnd.latitude - lineStart.latitude) * EARTH_RADIUS;
        double lengthSq = ex * ex + ey * ey;
        if (lengthSq == 0) {
            return Math.hypot(px, py);
        }
        double t = Math.max(0, Math.min(1, (px * ex + py * ey) / lengthSq));
        return Math.hypot(px - t * ex, py - t * ey);
    }

    public static float getBearing(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    public static float getLength(List<LatLng> points) {
        float length = 0;
        for (int i = 1; i < points.size(); i++) {
            length += distance(points.get(i - 1), points.get(i));
        }
        return length;
    }
}
