/*
 * Stand-in for a distance helper of the map SDK's common utilities (com.didi.common.map.util,
 * obfuscated name c_2; not served by any registry): c gives the great-circle distance in meters
 * between two points, as DistanceUtil.computeDistance does.
 */
package com.didi.common.map.util;

import com.didi.common.map.model.LatLng;

public final class c_2 {
    private c_2() {
    }

    public static double c(LatLng from, LatLng to) {
        return DistanceUtil.computeDistance(from, to);
    }
}
