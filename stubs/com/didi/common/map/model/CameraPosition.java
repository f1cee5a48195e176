/*
 * Stand-in for CameraPosition of the maker's map SDK common layer (com.didi.common.map, not
 * available): where the map camera looks (target), its zoom level, tilt and bearing.
 */
package com.didi.common.map.model;

public final class CameraPosition {
    public final LatLng target;
    public final double zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, double zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
