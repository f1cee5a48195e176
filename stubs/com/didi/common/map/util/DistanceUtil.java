/*
 * Stand-in for DistanceUtil of the map SDK's common utilities (com.didi.common.map.util, not
 * available): computeDistance (also named getDistance) gives the great-circle distance in meters
 * between two points, 0 when either is null.
 */
package com.didi.common.map.util;

import com.didi.common.map.model.LatLng;

public final class DistanceUtil {
    private DistanceUtil() {
    }

    public static double computeDistance(LatLng from, LatLng to) {
        if (from == null || to == null) {
            return 0;
        }
        return SphericalUtil.computeDistanceBetween(from, to);
    }

    public static double getDistance(LatLng from, LatLng to) {
        return computeDistance(from, to);
    }
}
