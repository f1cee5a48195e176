/*
 * Stand-in for a coordinate check of the maker's map SDK common layer (com.didi.common.map.util,
 * not available; its obfuscated name here is LocationConfigHolder): a point is valid when it is
 * non-null, its latitude and longitude are finite and within +-90 and +-180, and it is not 0,0.
 */
package com.didi.common.map.util;

import com.didi.common.map.model.LatLng;

public final class LocationConfigHolder {
    private LocationConfigHolder() {
    }

    public static boolean isValidLatLng(LatLng point) {
        if (point == null || Double.isNaN(point.latitude) || Double.isNaN(point.longitude)) {
            return false;
        }
        if (Math.abs(point.latitude) > 90 || Math.abs(point.longitude) > 180) {
            return false;
        }
        return point.latitude != 0 || point.longitude != 0;
    }
}
