/*
 * Stand-in for com.google.android.gms.maps.GoogleMap of the Google Maps SDK (not served here): the
 * map's camera, gesture settings, projection and circles. No map engine is part of this build, so
 * nothing is drawn: animateCamera moves the camera at once (zoom kept within 2..21), tells the
 * camera-move listener and finishes the callback; snapshot gives null.
 */
package com.google.android.gms.maps;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GoogleMap {
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final UiSettings uiSettings = new UiSettings();
    private final Map<String, Circle> circles = new LinkedHashMap<>();
    private CameraPosition camera;
    private int viewWidth;
    private int viewHeight;
    private int nextCircleId;
    private OnCameraMoveListener cameraMoveListener;
    private OnMapClickListener mapClickListener;

    public GoogleMap(CameraPosition camera) {
        this.camera = camera != null ? camera : new CameraPosition(new LatLng(0d, 0d), MIN_ZOOM);
    }

    /** The map view's size in pixels, which the projection centres on. */
    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public Projection getProjection() {
        return new Projection(camera, viewWidth, viewHeight);
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target,
                Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom)));
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** A tap on the map at a position (the map view reports taps it does not consume). */
    public void performClick(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    public Circle addCircle(CircleOptions options) {
        String id = "ci" + nextCircleId++;
        Circle circle = new Circle(id, options.getCenter(), options.getRadius(), () -> circles.remove(id));
        circles.put(id, circle);
        return circle;
    }

    public int getCircleCount() {
        return circles.size();
    }

    public void snapshot(SnapshotReadyCallback callback) {
        callback.onSnapshotReady(null);
    }
}
