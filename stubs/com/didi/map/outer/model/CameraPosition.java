/*
 * Stand-in for CameraPosition of the maker's map SDK (com.didi.map.outer.model, not available):
 * where the map camera looks (target), its zoom level, bearing and tilt. The SDK's obfuscated
 * names b (target), h0 (zoom), t0 (bearing) and b1 (tilt) give the same values.
 */
package com.didi.map.outer.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float bearing;
    public final float tilt;
    /** The target, under the SDK's obfuscated name. */
    public final LatLng b;
    /** The zoom level, under the SDK's obfuscated name. */
    public final float h0;
    /** The bearing, under the SDK's obfuscated name. */
    public final float t0;
    /** The tilt, under the SDK's obfuscated name. */
    public final float b1;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
        this.b = target;
        this.h0 = zoom;
        this.t0 = bearing;
        this.b1 = tilt;
    }
}
