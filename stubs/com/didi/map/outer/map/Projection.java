/*
 * Stand-in for the projection of the maker's map SDK (com.didi.map.outer.map, not available; its
 * obfuscated type is given by DidiMap.u): a gives the view pixel of a map point for the map's
 * current camera (Web Mercator around the camera target at the view's centre; bearing and tilt
 * not applied).
 */
package com.didi.map.outer.map;

import android.graphics.Point;

import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;

public class Projection {
    private final DidiMap map;

    Projection(DidiMap map) {
        this.map = map;
    }

    public Point a(LatLng point) {
        if (point == null) {
            return null;
        }
        CameraPosition camera = map.getCameraPosition();
        double scale = DidiMap.TILE_SIZE * Math.pow(2, camera.zoom);
        double[] p = DidiMap.project(point.latitude, point.longitude, scale);
        double[] c = DidiMap.project(camera.target.latitude, camera.target.longitude, scale);
        return new Point((int) Math.round(map.getWidth() / 2.0 + p[0] - c[0]),
                (int) Math.round(map.getHeight() / 2.0 + p[1] - c[1]));
    }
}
