/*
 * Stand-in for com.google.android.gms.maps.OnMapReadyCallback of the Google Maps SDK (not served
 * here): told the map once it is ready.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
