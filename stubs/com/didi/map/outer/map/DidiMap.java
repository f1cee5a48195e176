/*
 * Stand-in for DidiMap of the maker's map SDK (com.didi.map.outer.map, not available; the map
 * engine is native): the map's state as the navigation overlays read it. The view size and the
 * camera (target, zoom, bearing, tilt) are kept; points are projected to the screen with Web
 * Mercator around the camera target; camera listeners are told each camera move; route colours
 * are kept. Gesture listeners are kept but no view takes touches. Markers added (a) are kept.
 * Nothing is drawn.
 */
package com.didi.map.outer.map;

import android.content.Context;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.o_2;

public class DidiMap {
    /** Marker-click listener (obfuscated name m_2 in the SDK). */
    public interface m_2 {
        boolean onMarkerClick(o_2 marker);

        default boolean onMarkerClick(DMarker marker) {
            return com.didi.map.outer.map.d_2.a(this, marker);
        }
    }

    /** Camera-change listener (obfuscated name d_2 in the SDK): told each new camera position. */
    public interface d_2 {
        void a(CameraPosition position);
    }

    private static final double TILE_SIZE = 256.0;
    private final java.util.List<d_2> cameraListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final java.util.List<com.didi.map.outer.model.m_2> gestureListeners =
            new java.util.concurrent.CopyOnWriteArrayList<>();

    private final java.util.List<o_2> markers = new java.util.concurrent.CopyOnWriteArrayList<>();
    private int width;
    private int height;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 16f, 0f, 0f);
    private int[] colors = new int[0];
    private final Context context;
    private MapView mapView;

    public DidiMap(Context context, int width, int height) {
        this.context = context;
        if (context != null) {
            HWContextProvider.setContext(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The view the map is shown in (none for a map made without a context). */
    public MapView getMapView() {
        if (mapView == null && context != null) {
            mapView = new MapView(context);
        }
        return mapView;
    }

    /** The map's view (obfuscated name U in the SDK). */
    public MapView U() {
        return getMapView();
    }

    /** Adds a marker with the given options (obfuscated name a in the SDK). */
    public o_2 a(com.didi.map.outer.model.q_2 options) {
        o_2 marker = new o_2(options);
        markers.add(marker);
        return marker;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Moves the camera (the engine would animate; here it is set at once) and tells the listeners. */
    public void moveCamera(CameraPosition position) {
        if (position != null) {
            cameraPosition = position;
            for (d_2 listener : cameraListeners) {
                listener.a(position);
            }
        }
    }

    /** Adds a camera-change listener (obfuscated name v in the SDK). */
    public void v(d_2 listener) {
        if (listener != null && !cameraListeners.contains(listener)) {
            cameraListeners.add(listener);
        }
    }

    /** Removes a camera-change listener (obfuscated name A in the SDK). */
    public void A(d_2 listener) {
        cameraListeners.remove(listener);
    }

    /** Adds a gesture listener; no view takes touches here, so gestures are never reported. */
    public void addMapAllGestureListener(com.didi.map.outer.model.m_2 listener) {
        if (listener != null && !gestureListeners.contains(listener)) {
            gestureListeners.add(listener);
        }
    }

    /** Removes a gesture listener (obfuscated name k in the SDK). */
    public void k(com.didi.map.outer.model.m_2 listener) {
        gestureListeners.remove(listener);
    }

    /** Screen position, in pixels, of a map point for the current camera. */
    public DoublePoint toScreentLocation(GeoPoint point) {
        if (point == null) {
            return null;
        }
        CameraPosition camera = cameraPosition;
        double scale = TILE_SIZE * Math.pow(2, camera.zoom);
        double[] p = project(point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6, scale);
        double[] c = project(camera.target.latitude, camera.target.longitude, scale);
        return new DoublePoint(width / 2.0 + (p[0] - c[0]), height / 2.0 + (p[1] - c[1]));
    }

    private static double[] project(double lat, double lng, double scale) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
        double x = (lng + 180.0) / 360.0 * scale;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
        return new double[]{x, y};
    }

    /** Route colours (the four traffic states), kept for the route layer. */
    public void setColors(int c1, int c2, int c3, int c4) {
        colors = new int[]{c1, c2, c3, c4};
    }

    public int[] getColors() {
        return colors.clone();
    }
}
