/*
 * Stand-in for DidiMap of the maker's map SDK (com.didi.map.outer.map, not available; the map
 * engine is native): the map's state as the navigation overlays read it. The view size and the
 * camera (target, zoom, bearing, tilt) are kept; points are projected to the screen with Web
 * Mercator around the camera target; camera listeners are told each camera move; route colours
 * are kept. Gesture listeners are kept but no view takes touches. Markers added (a) are kept.
 * Camera updates are applied at once: an animation ends at its target and tells its callback
 * onFinish. u gives the projection of points to the view; calculateZoomToSpanLevel the camera
 * that fits points inside the view less its paddings. Nothing is drawn.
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

    /** Camera-animation callback (obfuscated name a_2 in the SDK). */
    public interface a_2 {
        void onFinish();

        void onCancel();
    }

    /** Told the map point of a tap on the base map (navigation). */
    public interface OnNaviMapClickListener {
        void onMapClick(LatLng latLng);
    }

    /** Told of a tap on the compass; callers may leave it empty. */
    public interface OnCompassClickedListener {
        default void onCompassClicked() {
        }
    }

    /** Told of a tap on a drawn route line (navigation). */
    public interface OnNaviPolylineClickListener {
        void onPolylineClick(com.didi.map.outer.model.MapPolyline polyline, LatLng position);
    }

    /** The camera-animation callback under its plain name. */
    public interface CancelableCallback extends a_2 {
    }

    static final double TILE_SIZE = 256.0;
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

    public void moveCamera(CameraUpdate update) {
        if (update != null) {
            moveCamera(update.applyTo(cameraPosition));
        }
    }

    /** Animates the camera over the duration; here it is moved at once and the callback told. */
    public void animateCamera(CameraUpdate update, long durationMs, a_2 callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** The projection of map points to the view (obfuscated name u in the SDK). */
    public Projection u() {
        return new Projection(this);
    }

    /**
     * The camera that shows all points inside the view less the paddings (north up, no tilt), or
     * null with no points or no room. The elements' own extents are not known here.
     */
    public CameraPosition calculateZoomToSpanLevel(java.util.List<com.didi.map.outer.model.k> elements,
                                                   java.util.List<LatLng> points,
                                                   int left, int right, int top, int bottom) {
        if (points == null || points.isEmpty()) {
            return null;
        }
        double availW = width - left - right;
        double availH = height - top - bottom;
        if (availW <= 0 || availH <= 0) {
            return null;
        }
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (LatLng p : points) {
            if (p == null) {
                continue;
            }
            double[] w = project(p.latitude, p.longitude, TILE_SIZE);
            minX = Math.min(minX, w[0]);
            maxX = Math.max(maxX, w[0]);
            minY = Math.min(minY, w[1]);
            maxY = Math.max(maxY, w[1]);
        }
        if (minX > maxX) {
            return null;
        }
        double spanX = Math.max(maxX - minX, 1e-9);
        double spanY = Math.max(maxY - minY, 1e-9);
        float zoom = (float) Math.min(MAX_ZOOM, Math.log(Math.min(availW / spanX, availH / spanY)) / Math.log(2));
        double scale = Math.pow(2, zoom);
        // The points' centre sits at the centre of the padded area, so the view's centre is moved
        // by how far that area's centre is from the view's.
        double cx = (minX + maxX) / 2 * scale - (left + availW / 2 - width / 2.0);
        double cy = (minY + maxY) / 2 * scale - (top + availH / 2 - height / 2.0);
        return new CameraPosition(unproject(cx / scale, cy / scale, TILE_SIZE), zoom, 0f, 0f);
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

    static final float MAX_ZOOM = 20f;

    static LatLng unproject(double x, double y, double scale) {
        double lng = x / scale * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * y / scale;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    static double[] project(double lat, double lng, double scale) {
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
