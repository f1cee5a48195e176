/*
 * Stand-in for com.google.android.gms.maps.Projection of the Google Maps SDK (not served here):
 * fromScreenLocation(point) gives the map position under a view pixel, by Web Mercator around the
 * camera target at the view's centre (256-pixel tiles, no tilt or bearing).
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final int viewWidth;
    private final int viewHeight;

    Projection(CameraPosition camera, int viewWidth, int viewHeight) {
        this.camera = camera;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    public LatLng fromScreenLocation(Point point) {
        double worldSize = 256d * Math.pow(2d, camera.zoom);
        double centerX = (camera.target.longitude + 180d) / 360d * worldSize;
        double sinLat = Math.sin(Math.toRadians(camera.target.latitude));
        double centerY = (0.5d - Math.log((1d + sinLat) / (1d - sinLat)) / (4d * Math.PI)) * worldSize;
        double x = centerX + point.x - viewWidth / 2d;
        double y = centerY + point.y - viewHeight / 2d;
        double lng = x / worldSize * 360d - 180d;
        double n = Math.PI - 2d * Math.PI * y / worldSize;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }
}
