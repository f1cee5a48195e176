/*
 * Stand-in for the map SDK's LatLng helper: a point is valid when it is present and its latitude
 * and longitude are numbers within [-90, 90] and [-180, 180].
 */
package com.didi.common.map.util;

import com.didi.common.map.model.LatLng;

public final class LatLngUtils {
    private LatLngUtils() {
    }

    public static boolean isValid(LatLng latLng) {
        return latLng != null
                && latLng.latitude >= -90 && latLng.latitude <= 90
                && latLng.longitude >= -180 && latLng.longitude <= 180;
    }
}
