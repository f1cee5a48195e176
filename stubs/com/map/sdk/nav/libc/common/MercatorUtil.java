/*
 * Stand-in for the nav matcher library's projection helper (com.map.sdk.nav.libc.common.
 * MercatorUtil, the maker's navigation engine): spherical-Mercator map metres back to latitude and
 * longitude, the inverse of the projection RouteConverter.mercatorPoint applies (111319.49 m per
 * degree on both axes).
 */
package com.map.sdk.nav.libc.common;

import com.didi.common.map.model.LatLng;

public final class MercatorUtil {
    private static final double METRES_PER_DEGREE = 111319.49077777778;

    private MercatorUtil() {
    }

    public static LatLng mercator2LatLng(DMKMapPoint point) {
        double lng = point.x / METRES_PER_DEGREE;
        double yDegrees = point.y / METRES_PER_DEGREE;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(Math.toRadians(yDegrees))) - Math.PI / 2);
        return new LatLng(lat, lng);
    }
}
