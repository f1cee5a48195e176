/*
 * Stand-in for Projection of the maker's map SDK common layer (com.didi.common.map, not
 * available): the screen position of a map point for the map's current camera, in pixels of the
 * map's view, by Web Mercator around the camera target (the target sits at the view's centre;
 * bearing and tilt are not applied); back from pixels to map points for the view's corners
 * (visible region); a point is contained when it projects inside the view.
 */
package com.didi.common.map;

import android.graphics.PointF;
import android.view.View;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.VisibleRegion;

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

    public android.graphics.Point toScreenPoint(LatLng point) {
        PointF p = toScreenLocation(point);
        return p == null ? null : new android.graphics.Point(Math.round(p.x), Math.round(p.y));
    }

    /** Whether the point lies within the map's view (edges included); false with no view size. */
    public boolean contains(LatLng point) {
        PointF p = toScreenLocation(point);
        View view = map.getView();
        if (p == null || view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        return p.x >= 0 && p.x <= view.getWidth() && p.y >= 0 && p.y <= view.getHeight();
    }

    public VisibleRegion getVisibleRegion() {
        CameraPosition camera = map.getCameraPosition();
        View view = map.getView();
        if (camera == null || camera.target == null || view == null) {
            return null;
        }
        int w = view.getWidth();
        int h = view.getHeight();
        return new VisibleRegion(fromScreen(0, 0, camera, w, h), fromScreen(w, 0, camera, w, h),
                fromScreen(w, h, camera, w, h), fromScreen(0, h, camera, w, h));
    }

    private static LatLng fromScreen(double x, double y, CameraPosition camera, int width, int height) {
        double scale = TILE_SIZE * Math.pow(2, camera.zoom);
        double[] c = project(camera.target.latitude, camera.target.longitude, scale);
        double px = c[0] + (x - width / 2.0);
        double py = c[1] + (y - height / 2.0);
        double lng = px / scale * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * py / scale;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    private static double[] project(double lat, double lng, double scale) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
        double x = (lng + 180.0) / 360.0 * scale;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
        return new double[]{x, y};
    }
}
