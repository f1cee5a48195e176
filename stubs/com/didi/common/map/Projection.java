/*
 * Stand-in for Projection of the maker's map SDK common layer (com.didi.common.map, not
 * available): the screen position of a map point for the map's current camera, in pixels of the
 * map's view, by Web Mercator around the camera target (the target sits at the view's centre;
 * bearing and tilt are not applied).
 */
package com.didi.common.map;

import android.graphics.PointF;
import android.view.View;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;

public class Projection {
    private static final double TILE_SIZE = 256.0;

    private final MapLayerOptions map;

    Projection(MapLayerOptions map) {
        this.map = map;
    }

    public PointF toScreenLocation(LatLng point) {
        CameraPosition camera = map.getCameraPosition();
        if (point == null || camera == null || camera.target == null) {
            return null;
        }
        View view = map.getView();
        int width = view == null ? 0 : view.getWidth();
        int height = view == null ? 0 : view.getHeight();
        double scale = TILE_SIZE * Math.pow(2, camera.zoom);
        double[] p = project(point.latitude, point.longitude, scale);
        double[] c = project(camera.target.latitude, camera.target.longitude, scale);
        return new PointF((float) (width / 2.0 + (p[0] - c[0])), (float) (height / 2.0 + (p[1] - c[1])));
    }

    private static double[] project(double lat, double lng, double scale) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
        double x = (lng + 180.0) / 360.0 * scale;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
        return new double[]{x, y};
    }
}
