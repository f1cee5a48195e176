/*
 * Stand-in for com.google.android.gms.maps.CameraUpdateFactory of the Google Maps SDK (not served
 * here): newLatLngZoom(target, zoom) moves the camera to a target at a zoom level.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
