/*
 * Stand-in for MapUtils of the maker's map SDK common layer (com.didi.common.map, not available):
 * fitBounds moves the camera so that every given map element (a line's points, a marker's
 * position, a bare point) shows inside the map's view less the margin and padding (Web Mercator,
 * as Projection; bearing and tilt kept). The camera moves at once whether or not animate is asked;
 * done (if any) runs after. No element with a point leaves the camera as it is.
 */
package com.didi.common.map;

import android.view.View;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Line;
import com.didi.common.map.model.NaviMapView;
import com.didi.common.map.model.RouteStyle;

import java.util.ArrayList;
import java.util.List;

import route.RouteSection;

public final class MapUtils {
    private static final double TILE_SIZE = 256.0;
    private static final double MAX_ZOOM = 22.0;

    private MapUtils() {
    }

    public static void fitBounds(MapLayerOptions map, boolean animate, List<RouteSection> elements,
                                 RouteStyle margin, RouteStyle padding, Runnable done) {
        if (map == null || elements == null) {
            return;
        }
        List<LatLng> points = new ArrayList<>();
        for (RouteSection element : elements) {
            Object item = element == null ? null : element.getMapElement();
            if (item instanceof Line) {
                points.addAll(((Line) item).getPoints());
            } else if (item instanceof NaviMapView) {
                points.add(((NaviMapView) item).getPosition());
            } else if (item instanceof LatLng) {
                points.add((LatLng) item);
            }
        }
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        int count = 0;
        for (LatLng point : points) {
            if (point == null) continue;
            double[] p = project(point);
            minX = Math.min(minX, p[0]);
            maxX = Math.max(maxX, p[0]);
            minY = Math.min(minY, p[1]);
            maxY = Math.max(maxY, p[1]);
            count++;
        }
        if (count == 0) {
            return;
        }
        View view = map.getView();
        int width = view == null ? 0 : view.getWidth();
        int height = view == null ? 0 : view.getHeight();
        int insetX = inset(margin, true) + inset(padding, true);
        int insetY = inset(margin, false) + inset(padding, false);
        double availX = width - insetX;
        double availY = height - insetY;
        CameraPosition current = map.getCameraPosition();
        double zoom = MAX_ZOOM;
        // world coordinates are in [0, 1): at zoom z one unit is TILE_SIZE * 2^z pixels
        if (maxX > minX && availX > 0) zoom = Math.min(zoom, log2(availX / ((maxX - minX) * TILE_SIZE)));
        if (maxY > minY && availY > 0) zoom = Math.min(zoom, log2(availY / ((maxY - minY) * TILE_SIZE)));
        if (availX <= 0 || availY <= 0) zoom = current.zoom;
        double scale = TILE_SIZE * Math.pow(2, zoom);
        // centre of the box, moved so that the box sits in the middle of the area left by the insets
        double centerX = (minX + maxX) / 2 - (left(margin) + left(padding) - right(margin) - right(padding)) / 2.0 / scale;
        double centerY = (minY + maxY) / 2 - (top(margin) + top(padding) - bottom(margin) - bottom(padding)) / 2.0 / scale;
        map.moveCamera(new CameraPosition(unproject(centerX, centerY), zoom, current.tilt, current.bearing));
        if (done != null) {
            done.run();
        }
    }

    private static int inset(RouteStyle style, boolean horizontal) {
        if (style == null) return 0;
        return horizontal ? style.left + style.right : style.top + style.bottom;
    }

    private static int left(RouteStyle s) { return s == null ? 0 : s.left; }

    private static int right(RouteStyle s) { return s == null ? 0 : s.right; }

    private static int top(RouteStyle s) { return s == null ? 0 : s.top; }

    private static int bottom(RouteStyle s) { return s == null ? 0 : s.bottom; }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    private static double[] project(LatLng point) {
        double siny = Math.sin(Math.toRadians(point.latitude));
        siny = Math.min(Math.max(siny, -0.9999), 0.9999);
        return new double[]{0.5 + point.longitude / 360.0, 0.5 - Math.log((1 + siny) / (1 - siny)) / (4 * Math.PI)};
    }

    private static LatLng unproject(double x, double y) {
        double lng = (x - 0.5) * 360.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh((0.5 - y) * 2 * Math.PI)));
        return new LatLng(lat, lng);
    }
}
