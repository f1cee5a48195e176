/*
 * The common map layer's Google map (written from the Google map adapter's callbacks and overlays):
 * it asks its GoogleMapView for the map (MapReadyCallback hands it to handleMapReady, which keeps
 * it and tells the view's callback), adds circles as GoogleCircle overlays, and takes snapshots
 * cut to a rectangle (SnapshotCallback -> handleSnapshot). Before the map is ready there is
 * nothing to draw on: addCircle gives null and a snapshot gives the listener null.
 */
package com.didi.common.map.adapter.googlemapadapter;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.didi.common.map.MapView;
import com.didi.common.map.adapter.googlemapadapter.converter.LatLngConverter;
import com.didi.common.map.model.CircleOptions;
import com.google.android.gms.maps.GoogleMap;

import listener.SnapshotListener;

public class DDGoogleMap2 {
    private final GoogleMapView mapView;
    private GoogleMap googleMap;

    public DDGoogleMap2(GoogleMapView mapView, MapView.Callback callback) {
        this.mapView = mapView;
        mapView.getMapAsync(new MapReadyCallback(this, callback));
    }

    public GoogleMapView getMapView() {
        return mapView;
    }

    public GoogleMap getGoogleMap() {
        return googleMap;
    }

    static void handleMapReady(DDGoogleMap2 owner, MapView.Callback callback, GoogleMap googleMap) {
        owner.googleMap = googleMap;
        if (callback != null) {
            callback.onMapReady();
        }
    }

    public GoogleCircle addCircle(CircleOptions options) {
        if (googleMap == null) {
            return null;
        }
        com.google.android.gms.maps.model.CircleOptions circleOptions =
                new com.google.android.gms.maps.model.CircleOptions()
                        .center(LatLngConverter.toGoogleLatLng(options.getCenter()))
                        .radius(options.getRadius());
        return new GoogleCircle(googleMap.addCircle(circleOptions), options, this);
    }

    /** A snapshot of the map cut to (left, top, width, height), given to the listener. */
    public void snapshot(Rect area, SnapshotListener listener) {
        if (googleMap == null) {
            if (listener != null) {
                listener.onSnapshotReady(null);
            }
            return;
        }
        googleMap.snapshot(new SnapshotCallback(area.left, area.top, area.width(), area.height(), listener));
    }

    /**
     * Cuts the snapshot to the rectangle, kept within the bitmap; an empty or no bitmap, or a
     * rectangle outside it, gives the listener the bitmap as it came.
     */
    static void handleSnapshot(int left, int top, int width, int height, SnapshotListener listener, Bitmap bitmap) {
        if (listener == null) {
            return;
        }
        if (bitmap == null) {
            listener.onSnapshotReady(null);
            return;
        }
        int x = Math.max(0, left);
        int y = Math.max(0, top);
        int w = Math.min(width, bitmap.getWidth() - x);
        int h = Math.min(height, bitmap.getHeight() - y);
        if (w <= 0 || h <= 0) {
            listener.onSnapshotReady(bitmap);
            return;
        }
        listener.onSnapshotReady(Bitmap.createBitmap(bitmap, x, y, w, h));
    }
}
