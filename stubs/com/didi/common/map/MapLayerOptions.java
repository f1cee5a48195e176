/*
 * Stand-in for the map object of the maker's map SDK common layer (com.didi.common.map, not
 * available; its obfuscated name here is MapLayerOptions). Nothing is rendered: it keeps the
 * Context and the view the map lives in, its vendor, and the markers and lines added to it, in
 * the order they were added. The camera is kept and camera listeners are told each camera move;
 * points are projected to the view's pixels (Projection). Gesture listeners are kept, but no view
 * takes touches, so no gesture arrives. Its padding is an empty Rect until setPadding; its height
 * is its view's, and the view is also the container overlays are hung in (getContainer). Under its minified name d_2 it also takes camera listeners of the minified kind
 * (told the same moves) and gesture listeners, and keeps raw touch listeners of its view and
 * map-point listeners (no touches arrive). getMap gives the vendor's own map object: for
 * DiDi's map a DidiMapExt made once, sized like the view; none for other vendors (their SDKs are
 * not in the build).
 * Markers and polygons may be added under a tag;
 * removeByTag takes off everything added under it. Zoom listeners (addOnCameraChangeListener) are
 * told each camera move as a CameraChangeEvent. Line-removed listeners are told each line that
 * removeLine takes off.
 */
package com.didi.common.map;

import android.content.Context;
import android.view.View;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Line;
import com.didi.common.map.model.MapOverlay;
import com.didi.common.map.model.MapPolyline;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.NaviMapView;
import com.didi.common.map.model.Polygon;
import com.didi.common.map.model.PolygonOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import listener.CameraChangeListener;
import listener.MapGestureListener;
import listener.ZoomListener;

public class MapLayerOptions extends d_2 {
    private final Context context;
    private final MapVendor vendor;
    private final View view;
    private final List<NaviMapView> markers = new ArrayList<>();
    private final List<Line> lines = new ArrayList<>();
    private final List<CameraChangeListener> cameraListeners = new CopyOnWriteArrayList<>();
    private final List<MapGestureListener> gestureListeners = new CopyOnWriteArrayList<>();
    private final List<l2.b_2> minifiedCameraListeners = new CopyOnWriteArrayList<>();
    private final List<ZoomListener> zoomListeners = new CopyOnWriteArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final Map<String, List<Object>> tagged = new HashMap<>();
    private final Projection projection = new Projection(this);
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 16, 0f, 0f);

    /** A map of the app's default vendor, the Google map. */
    public MapLayerOptions(Context context, View view) {
        this(context, view, MapVendor.GOOGLE);
    }

    public MapLayerOptions(Context context, View view, MapVendor vendor) {
        this.context = context;
        this.view = view;
        this.vendor = vendor;
    }

    private Object vendorMap;

    /** The vendor's own map object (DidiMapExt for DiDi's map; null for other vendors). */
    public Object getMap() {
        if (vendorMap == null && vendor == MapVendor.DIDI) {
            int width = view == null ? 0 : view.getWidth();
            int height = view == null ? 0 : view.getHeight();
            vendorMap = new com.didi.map.outer.map.DidiMapExt(context, width, height);
        }
        return vendorMap;
    }

    /** Which engine this map is (Google or DiDi's Hawaii). */
    public MapVendor getMapVendor() {
        return vendor;
    }

    /** The same as getMapVendor (the name the AOI helper uses). */
    public MapVendor getVendor() {
        return vendor;
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return view;
    }

    /** The view overlays (bubbles, car icons) are hung in: the map's own view. */
    public View getContainer() {
        return view;
    }

    private final android.graphics.Rect padding = new android.graphics.Rect();

    /** Sets the padding, given in the SDK's order: left, right, top, bottom. */
    public void setPadding(int left, int right, int top, int bottom) {
        padding.set(left, top, right, bottom);
    }

    public android.graphics.Rect getPadding() {
        return new android.graphics.Rect(padding);
    }

    public int getHeight() {
        return view == null ? 0 : view.getHeight();
    }

    /** Adds a marker for the options (or null when there are none) and returns it. */
    public NaviMapView addMarker(MarkerOptions options) {
        if (options == null) {
            return null;
        }
        NaviMapView marker = new NaviMapView(this, options);
        markers.add(marker);
        return marker;
    }

    public void removeMarker(NaviMapView marker) {
        if (marker != null) {
            markers.remove(marker);
        }
    }

    /** Adds a marker under the tag (see removeByTag). */
    public NaviMapView addMarker(String tag, MarkerOptions options) {
        return tag(tag, addMarker(options));
    }

    /** Adds a polygon made from the options (or null when there are none) under the tag. */
    public Polygon addPolygon(String tag, PolygonOptions options) {
        if (options == null) {
            return null;
        }
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return tag(tag, polygon);
    }

    public List<Polygon> getPolygons() {
        return Collections.unmodifiableList(polygons);
    }

    /** Takes every marker and polygon added under the tag off the map. */
    public void removeByTag(String tag) {
        List<Object> items = tagged.remove(tag);
        if (items == null) {
            return;
        }
        for (Object item : items) {
            markers.remove(item);
            polygons.remove(item);
        }
    }

    private <T> T tag(String tag, T item) {
        if (tag != null && item != null) {
            List<Object> items = tagged.get(tag);
            if (items == null) {
                items = new ArrayList<>();
                tagged.put(tag, items);
            }
            items.add(item);
        }
        return item;
    }

    public List<NaviMapView> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** Adds a line made from the options (or null when there are none) and returns it. */
    public Line addLine(MapOverlay options) {
        return addLineWithId(options == null ? null : options.getId(), options);
    }

    public Line addLineWithId(String id, MapOverlay options) {
        if (options == null) {
            return null;
        }
        Line line = new Line(id, options);
        lines.add(line);
        return line;
    }

    public void removeLine(Line line) {
        if (line != null && lines.remove(line)) {
            for (java.util.function.Consumer<Line> listener : lineRemovedListeners) {
                listener.accept(line);
            }
        }
    }

    private final List<java.util.function.Consumer<Line>> lineRemovedListeners = new CopyOnWriteArrayList<>();

    public void addOnLineRemovedListener(java.util.function.Consumer<Line> listener) {
        if (listener != null && !lineRemovedListeners.contains(listener)) {
            lineRemovedListeners.add(listener);
        }
    }

    public void removeOnLineRemovedListener(java.util.function.Consumer<Line> listener) {
        lineRemovedListeners.remove(listener);
    }

    public List<Line> getLines() {
        return Collections.unmodifiableList(lines);
    }

    /** Adds a polyline made from the options (or null when there are none) and returns it. */
    public MapPolyline addPolyline(MapOverlay options) {
        if (options == null) {
            return null;
        }
        MapPolyline line = new MapPolyline(options.getId(), options);
        lines.add(line);
        return line;
    }

    /** Adds a polyline drawn with the named style. */
    public MapPolyline addStyledPolyline(String styleName, MapOverlay options) {
        if (options == null) {
            return null;
        }
        return addPolyline(options.style(styleName));
    }

    public void removePolyline(MapPolyline line) {
        removeLine(line);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Moves the camera to the position (a null one is ignored) and tells the camera listeners. */
    public void moveCamera(CameraPosition position) {
        if (position == null) {
            return;
        }
        cameraPosition = position;
        for (CameraChangeListener listener : cameraListeners) {
            listener.onCameraChange(position);
        }
        if (!zoomListeners.isEmpty()) {
            com.didi.common.map.model.CameraChangeEvent event = new com.didi.common.map.model.CameraChangeEvent(position);
            for (ZoomListener listener : zoomListeners) {
                listener.onCameraChange(event);
            }
        }
        if (!minifiedCameraListeners.isEmpty()) {
            com.didi.common.map.model.b_2 camera = new com.didi.common.map.model.b_2(position);
            for (l2.b_2 listener : minifiedCameraListeners) {
                listener.a(camera);
            }
        }
    }

    public Projection getProjection() {
        return projection;
    }

    public void addCameraChangeListener(CameraChangeListener listener) {
        if (listener != null && !cameraListeners.contains(listener)) {
            cameraListeners.add(listener);
        }
    }

    public void removeCameraChangeListener(CameraChangeListener listener) {
        cameraListeners.remove(listener);
    }

    public void addOnCameraChangeListener(ZoomListener listener) {
        if (listener != null && !zoomListeners.contains(listener)) {
            zoomListeners.add(listener);
        }
    }

    public void removeOnCameraChangeListener(ZoomListener listener) {
        zoomListeners.remove(listener);
    }

    public void addMapGestureListener(MapGestureListener listener) {
        if (listener != null && !gestureListeners.contains(listener)) {
            gestureListeners.add(listener);
        }
    }

    public void removeMapGestureListener(MapGestureListener listener) {
        gestureListeners.remove(listener);
    }

    @Override
    public void f(l2.b_2 listener) {
        if (listener != null && !minifiedCameraListeners.contains(listener)) {
            minifiedCameraListeners.add(listener);
        }
    }

    @Override
    public void D(l2.b_2 listener) {
        minifiedCameraListeners.remove(listener);
    }

    @Override
    public void i(l2.j listener) {
        addMapGestureListener(listener);
    }

    @Override
    public void F(l2.j listener) {
        removeMapGestureListener(listener);
    }

    private final List<MapView.c_2> touchListeners = new CopyOnWriteArrayList<>();
    private final List<maplistener.MapLatLngListener> latLngListeners = new CopyOnWriteArrayList<>();

    @Override
    public void c(MapView.c_2 listener) {
        if (listener != null && !touchListeners.contains(listener)) {
            touchListeners.add(listener);
        }
    }

    @Override
    public void C(MapView.c_2 listener) {
        touchListeners.remove(listener);
    }

    @Override
    public void h(maplistener.MapLatLngListener listener) {
        if (listener != null && !latLngListeners.contains(listener)) {
            latLngListeners.add(listener);
        }
    }

    @Override
    public void E(maplistener.MapLatLngListener listener) {
        latLngListeners.remove(listener);
    }
}
