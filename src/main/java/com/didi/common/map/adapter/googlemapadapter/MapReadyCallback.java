/*
 * Forwards the map-ready event, together with the owning DDGoogleMap2, to that class's static
 * handleMapReady.
 */
package com.didi.common.map.adapter.googlemapadapter;

import com.didi.common.map.MapView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Google Map 自定义地图准备完成回调
 */
public final class MapReadyCallback implements OnMapReadyCallback {
    /**
     * The wrapper that receives the ready map; it is final and fixed at construction.
     */
    public final DDGoogleMap2 owner;
    private final MapView.Callback callback;

    public MapReadyCallback(DDGoogleMap2 owner, MapView.Callback callback) {
        this.owner=owner;
        this.callback = callback;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        DDGoogleMap2.handleMapReady(owner, callback, googleMap);
    }
}
