/*
 * Stand-in for SphericalUtil of the map SDK's common utilities (com.didi.common.map.util, not
 * available): great-circle geometry on a sphere of the Earth's mean radius. Distances in meters,
 * headings in degrees clockwise from north in [-180, 180); the distance is GeoMath's haversine angle.
 */
package com.didi.common.map.util;

import com.didi.common.map.model.LatLng;

public final class SphericalUtil {
    private static final double EARTH_RADIUS = 6371009;

    private SphericalUtil() {
    }

    public static double computeHeading(LatLng from, LatLng to) {
        double fromLat = Math.toRadians(from.latitude);
        double fromLng = Math.toRadians(from.longitude);
        double toLat = Math.toRadians(to.latitude);
        double toLng = Math.toRadians(to.longitude);
        double dLng = toLng - fromLng;
        double heading = Math.atan2(Math.sin(dLng) * Math.cos(toLat),
                Math.cos(fromLat) * Math.sin(toLat) - Math.sin(fromLat) * Math.cos(toLat) * Math.cos(dLng));
        return wrap(Math.toDegrees(heading));
    }

    public static LatLng computeOffset(LatLng from, double distance, double heading) {
        double angular = distance / EARTH_RADIUS;
        double bearing = Math.toRadians(heading);
        double fromLat = Math.toRadians(from.latitude);
        double fromLng = Math.toRadians(from.longitude);
        double cosDistance = Math.cos(angular);
        double sinDistance = Math.sin(angular);
        double sinFromLat = Math.sin(fromLat);
        double cosFromLat = Math.cos(fromLat);
        double sinLat = cosDistance * sinFromLat + sinDistance * cosFromLat * Math.cos(bearing);
        double dLng = Math.atan2(sinDistance * cosFromLat * Math.sin(bearing), cosDistance - sinFromLat * sinLat);
        return new LatLng(Math.toDegrees(Math.asin(sinLat)), Math.toDegrees(fromLng + dLng));
    }

    public static double computeDistanceBetween(LatLng from, LatLng to) {
        return EARTH_RADIUS * GeoMath.angularDistance(from.latitude, from.longitude, to.latitude, to.longitude);
    }

    private static double wrap(double degrees) {
        return ((degrees + 180) % 360 + 360) % 360 - 180;
    }
}
