/*
 * Stand-in for the map SDK common layer's geo helpers (com.didi.common.map.util.GeoUtils, not
 * available): computeOffset(from, metres, heading) is the point reached from a point after a
 * distance along a compass heading (spherical earth, as SphericalUtil).
 */
package com.didi.common.map.util;

import com.didi.common.map.model.LatLng;

public final class GeoUtils {
    private GeoUtils() {
    }

    public static LatLng computeOffset(LatLng from, double distance, double heading) {
        return SphericalUtil.computeOffset(from, distance, heading);
    }
}
