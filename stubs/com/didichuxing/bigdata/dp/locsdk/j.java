/*
 * Stand-in for the location SDK's geometry helper (com.didichuxing.bigdata.dp.locsdk.j, the
 * maker's location SDK, not served by any registry), written from its caller: a(lng1, lat1, lng2,
 * lat2) is the great-circle distance in metres between two points given in degrees, longitude
 * first (haversine on the mean earth radius).
 */
package com.didichuxing.bigdata.dp.locsdk;

public final class j {
    private static final double EARTH_RADIUS_M = 6371008.8;

    private j() {
    }

    public static double a(double lng1, double lat1, double lng2, double lat2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
