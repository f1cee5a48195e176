/*
 * Stand-in for GeoMath of the maker's common map library (com.didi.common.map.util, not
 * available): the central angle, in radians, between two points given in degrees (haversine).
 */
package com.didi.common.map.util;

public final class GeoMath {
    private GeoMath() {
    }

    public static double angularDistance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * Math.atan2(Math.sqrt(h), Math.sqrt(Math.max(0, 1 - h)));
    }
}
