/*
 * Stand-in for the location SDK's geometry helper (com.didichuxing.bigdata.dp.locsdk.j, the
 * maker's location SDK, not served by any registry), written from its caller: a(lng1, lat1, lng2,
 * lat2) is the great-circle distance in metres between two points given in degrees, longitude
 * first: the map library's haversine angle (GeoMath) on the mean earth radius.
 */
package com.didichuxing.bigdata.dp.locsdk;

import com.didi.common.map.util.GeoMath;

public final class j {
    private static final double EARTH_RADIUS_M = 6371008.8;

    private j() {
    }

    public static double a(double lng1, double lat1, double lng2, double lat2) {
        return EARTH_RADIUS_M * GeoMath.angularDistance(lat1, lng1, lat2, lng2);
    }
}
