/*
 * Stand-in for the map SDK common layer's camera position under its minified name (model.b_2,
 * the maker's map SDK, not available), as the minified camera listener gets it: c zoom level,
 * d bearing, e tilt, taken from a CameraPosition.
 */
package com.didi.common.map.model;

public final class b_2 {
    public final double c;
    public final float d;
    public final float e;

    public b_2(CameraPosition position) {
        this.c = position.zoom;
        this.d = position.bearing;
        this.e = position.tilt;
    }
}
