/*
 * The listener lists of a Google map view (written from GoogleMapView): camera, click, gesture and
 * long-press listeners. Bound to a map, it tells the camera listeners each camera move (with the
 * gesture type the view set before it: 2 two-finger zoom-out, 3 double-tap zoom-in, 0 otherwise)
 * and the click listeners each tap's position. destroy() unbinds and forgets every listener.
 */
package com.didi.common.map.adapter.googlemapadapter;

import com.didi.common.map.adapter.googlemapadapter.converter.LatLngConverter;
import com.didi.common.map.model.CameraPosition;
import com.google.android.gms.maps.GoogleMap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import listener.CameraChangeListener;
import listener.ClickListener;
import listener.LongPressListener;
import listener.MapGestureListener;

public class EventReporter {
    private final List<CameraChangeListener> cameraChangeListeners = new CopyOnWriteArrayList<>();
    private final List<ClickListener> clickListeners = new CopyOnWriteArrayList<>();
    private final List<MapGestureListener> mapGestureListeners = new CopyOnWriteArrayList<>();
    private final List<LongPressListener> longPressListeners = new CopyOnWriteArrayList<>();
    private GoogleMap map;
    private int gestureType;
    private int lastMoveGestureType;

    public void bindMap(GoogleMap map) {
        this.map = map;
        map.setOnCameraMoveListener(this::onCameraMove);
        map.setOnMapClickListener(point -> {
            for (ClickListener listener : clickListeners) {
                listener.onClick(LatLngConverter.fromGoogleLatLng(point));
            }
        });
    }

    private void onCameraMove() {
        lastMoveGestureType = gestureType;
        gestureType = 0;
        com.google.android.gms.maps.model.CameraPosition camera = map.getCameraPosition();
        CameraPosition position = new CameraPosition(
                LatLngConverter.fromGoogleLatLng(camera.target), camera.zoom, camera.tilt, camera.bearing);
        for (CameraChangeListener listener : cameraChangeListeners) {
            listener.onCameraChange(position);
        }
    }

    /** Marks the gesture that causes the next camera move. */
    public void setGestureType(int type) {
        gestureType = type;
    }

    /** The gesture type of the last camera move (0 when no gesture was marked). */
    public int getLastMoveGestureType() {
        return lastMoveGestureType;
    }

    public List<MapGestureListener> getMapGestureListeners() {
        return mapGestureListeners;
    }

    public List<LongPressListener> getLongPressListeners() {
        return longPressListeners;
    }

    public void addCameraChangeListener(CameraChangeListener listener) {
        cameraChangeListeners.add(listener);
    }

    public void removeCameraChangeListener(CameraChangeListener listener) {
        cameraChangeListeners.remove(listener);
    }

    public void addClickListener(ClickListener listener) {
        clickListeners.add(listener);
    }

    public void removeClickListener(ClickListener listener) {
        clickListeners.remove(listener);
    }

    public void addMapGestureListener(MapGestureListener listener) {
        mapGestureListeners.add(listener);
    }

    public void removeMapGestureListener(MapGestureListener listener) {
        mapGestureListeners.remove(listener);
    }

    public void addLongPressListener(LongPressListener listener) {
        longPressListeners.add(listener);
    }

    public void removeLongPressListener(LongPressListener listener) {
        longPressListeners.remove(listener);
    }

    public void destroy() {
        if (map != null) {
            map.setOnCameraMoveListener(null);
            map.setOnMapClickListener(null);
            map = null;
        }
        cameraChangeListeners.clear();
        clickListeners.clear();
        mapGestureListeners.clear();
        longPressListeners.clear();
    }
}
