/*
 * Stand-in for com.google.android.gms.maps.model.CameraPosition of the Google Maps SDK (not served
 * here): the camera's target, zoom level, tilt and bearing. Nothing tilts or rotates the stand-in
 * map, so tilt and bearing stay 0.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = 0f;
        this.bearing = 0f;
    }
}
