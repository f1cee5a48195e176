/*
 * Stand-in for MapUtils of the map SDK's common utilities (com.didi.common.map.util, not
 * available): calcDistance gives the great-circle distance in meters between two points.
 */
package com.didi.common.map.util;

import com.didi.common.map.model.LatLng;

public final class MapUtils {
    private MapUtils() {
    }

    public static double calcDistance(LatLng from, LatLng to) {
        return DistanceUtil.computeDistance(from, to);
    }
}
