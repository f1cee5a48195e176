/*
 * Converts positions between the common map layer and Google Maps (written from the Google map
 * adapter): the same latitude and longitude in degrees.
 */
package com.didi.common.map.adapter.googlemapadapter.converter;

import com.didi.common.map.model.LatLng;

public final class LatLngConverter {
    private LatLngConverter() {
    }

    public static LatLng fromGoogleLatLng(com.google.android.gms.maps.model.LatLng latLng) {
        return latLng == null ? null : new LatLng(latLng.latitude, latLng.longitude);
    }

    public static com.google.android.gms.maps.model.LatLng toGoogleLatLng(LatLng latLng) {
        return latLng == null ? null : new com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude);
    }
}
