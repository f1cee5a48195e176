/*
 * Stand-in for com.google.android.gms.maps.GoogleMapOptions of the Google Maps SDK (not served
 * here): the start camera of a map view (none = the SDK's default, 0,0 at zoom 2).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class GoogleMapOptions {
    private CameraPosition camera;

    public GoogleMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    public CameraPosition getCamera() {
        return camera;
    }
}
