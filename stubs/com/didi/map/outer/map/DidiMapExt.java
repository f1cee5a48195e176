/*
 * Stand-in for DidiMapExt of the maker's map SDK (com.didi.map.outer.map, not available): the
 * map with its extension layers. V() gives the map's bubble manager (one per map), D() its label
 * layer (traffic-light bubbles); B() (getNaviController) gives the navigation controller of the
 * map: the car and its follow camera (see model.l), which also recentres the camera (r) and
 * switches the traffic layer (v). R and S add and remove zoom-change listeners, told when a camera
 * move changes the zoom. setScreenCenterRatio places the screen point the camera target is shown
 * at (L gives its height in pixels). calNaviLevel3/4 give the zoom that shows the car and a point
 * ahead between the top and bottom paddings. For the navigation view it also keeps: G the zoom
 * level; O a camera update (applied at once; stopAnimation has nothing to stop); E the gesture
 * switches; w night mode; M the render frame-drop count; m the navigation margins (as passed) and
 * h one more margin value; z the locator point (degrees times a million); the road-name and
 * fishbone grey-bubble switches; the vector junction-enlargement views (s and t set an id's data,
 * the two data versions; i shows or hides one and tells whether it exists; e removes it; with the
 * visible area and corner). n and C (switched on at start), H and Q (set to 0 on leaving
 * navigation), K, d and j (called on state changes) are kept as the callers set or count them:
 * what they switch is not shown by the callers. The navigation presenter's listeners are kept
 * under their plain names: base-map taps, route-line taps, compass taps and all gestures (no view
 * takes touches here, so none is reported); getMapContainer is the map's view. Nothing is drawn.
 */
package com.didi.map.outer.map;

import android.content.Context;

import com.didi.map.alpha.maps.internal.LableMarkerManager;
import com.didi.map.alpha.maps.internal.LableMarkerManager_v3;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.core.base.OnMapScaleChangedListener;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DidiMapExt extends DidiMap {
    private final BubbleManager bubbleManager = new BubbleManager();
    private final LableMarkerManager_v3 labelMarkerManager = new LableMarkerManager_v3();
    private final NaviController naviController = new NaviController();
    private final List<OnMapScaleChangedListener> scaleListeners = new CopyOnWriteArrayList<>();
    private final List<com.didi.map.outer.model.MapAllGestureListener> allGestureListeners = new CopyOnWriteArrayList<>();
    private OnNaviMapClickListener naviMapClickListener;
    private OnNaviPolylineClickListener naviPolylineClickListener;
    private OnCompassClickedListener compassClickedListener;
    private boolean trafficEnabled;
    private float zoom;
    private float centerRatioX = 0.5f;
    private float centerRatioY = 0.5f;
    private final UiSettings uiSettings = new UiSettings();
    private final java.util.Map<String, byte[]> vecEnlargeData = new java.util.LinkedHashMap<>();
    private final java.util.Map<String, Boolean> vecEnlargeVisible = new java.util.LinkedHashMap<>();
    private final int[] margins = new int[4];
    private final int[] vecEnlargeArea = new int[4];
    private float vecEnlargeBorder;
    private float vecEnlargeCorner;
    private int marginH;
    private int locatorLatE6;
    private int locatorLngE6;
    private boolean nightMode;
    private int renderDropFrameCount;
    private boolean routeNameVisible = true;
    private boolean fishBoneGrayBubbleOnly;
    private boolean flagN;
    private boolean flagC;
    private float valueH;
    private float valueQ;
    private int callsK;
    private int callsD;
    private int callsJ;

    public DidiMapExt(Context context, int width, int height) {
        super(context, width, height);
        zoom = getCameraPosition().zoom;
        v(position -> {
            if (position.zoom != zoom) {
                boolean levelChanged = (int) position.zoom != (int) zoom;
                zoom = position.zoom;
                for (OnMapScaleChangedListener listener : scaleListeners) {
                    listener.onScaleChanged(OnMapScaleChangedListener.ScaleChangedType.SCALE_CHANGED);
                    if (levelChanged) {
                        listener.onScaleChanged(OnMapScaleChangedListener.ScaleChangedType.SCALE_LEVEL_CHANGED);
                    }
                }
            }
        });
    }

    /** Adds a zoom-change listener (obfuscated name R in the SDK). */
    public void R(OnMapScaleChangedListener listener) {
        if (listener != null && !scaleListeners.contains(listener)) {
            scaleListeners.add(listener);
        }
    }

    /** Removes a zoom-change listener (obfuscated name S in the SDK). */
    public void S(OnMapScaleChangedListener listener) {
        scaleListeners.remove(listener);
    }

    public void addOnMapScaleChangedListener(OnMapScaleChangedListener listener) {
        R(listener);
    }

    public void removeOnMapScaleChangedListener(OnMapScaleChangedListener listener) {
        S(listener);
    }

    /** The zoom level, under its plain name. */
    public float getScaleLevel() {
        return G();
    }

    /** The view holding the map's surfaces. */
    public android.view.ViewGroup getMapContainer() {
        return getMapView();
    }

    public void setNaviOnMapClickListener(OnNaviMapClickListener listener) {
        naviMapClickListener = listener;
    }

    public void setNaviOnPolylineClickListener(OnNaviPolylineClickListener listener) {
        naviPolylineClickListener = listener;
    }

    public void setOnCompassClickedListener(OnCompassClickedListener listener) {
        compassClickedListener = listener;
    }

    public void addMapAllGestureListener(com.didi.map.outer.model.MapAllGestureListener listener) {
        if (listener != null && !allGestureListeners.contains(listener)) {
            allGestureListeners.add(listener);
        }
    }

    public void removeMapAllGestureListener(com.didi.map.outer.model.MapAllGestureListener listener) {
        allGestureListeners.remove(listener);
    }

    /** A tap on the base map at the given point. */
    public void onNaviMapClick(LatLng latLng) {
        if (naviMapClickListener != null) {
            naviMapClickListener.onMapClick(latLng);
        }
    }

    /** A tap on the drawn line of a route. */
    public void onNaviPolylineClick(com.didi.map.outer.model.MapPolyline polyline, LatLng position) {
        if (naviPolylineClickListener != null) {
            naviPolylineClickListener.onPolylineClick(polyline, position);
        }
    }

    /** The label layer, under the name the navigation presenter uses. */
    public LableMarkerManager getLableMarkerManager() {
        return labelMarkerManager;
    }

    public BubbleManager V() {
        return bubbleManager;
    }

    /** The bubble manager, under its plain name. */
    public BubbleManager getBubbleManager() {
        return bubbleManager;
    }

    /** The map's label layer (obfuscated name D in the SDK). */
    public LableMarkerManager D() {
        return labelMarkerManager;
    }

    /** The label layer, under its plain name. */
    public LableMarkerManager getLabelMarkerManager() {
        return labelMarkerManager;
    }

    public NaviController B() {
        return naviController;
    }

    public NaviController getNaviController() {
        return naviController;
    }

    public void setScreenCenterRatio(float x, float y) {
        centerRatioX = x;
        centerRatioY = y;
    }

    /** The height, in pixels, of the screen point the camera target is shown at (obfuscated L). */
    public float L() {
        return getHeight() * centerRatioY;
    }

    /**
     * The zoom that shows the car and the target between the top and bottom paddings and across
     * the view's width (tilt and bearing not applied); the previous level when either point is
     * missing or they coincide.
     */
    public float calNaviLevel3(LatLng car, LatLng target, float tilt, float bearing, int top, int bottom,
                               boolean keepCarAtCenter, float previousLevel) {
        if (car == null || target == null) {
            return previousLevel;
        }
        double[] a = project(car.latitude, car.longitude, TILE_SIZE);
        double[] b = project(target.latitude, target.longitude, TILE_SIZE);
        double spanX = Math.abs(a[0] - b[0]);
        double spanY = Math.abs(a[1] - b[1]);
        double availH = getHeight() - top - bottom;
        if ((spanX == 0 && spanY == 0) || availH <= 0 || getWidth() <= 0) {
            return previousLevel;
        }
        double fit = Math.min(spanX == 0 ? Double.MAX_VALUE : getWidth() / spanX,
                spanY == 0 ? Double.MAX_VALUE : availH / spanY);
        return (float) Math.min(MAX_ZOOM, Math.log(fit) / Math.log(2));
    }

    /** calNaviLevel3 with the car shown off centre; the screen offsets are not modelled. */
    public float calNaviLevel4(LatLng car, LatLng target, float tilt, float bearing, int top, int bottom,
                               float previousLevel, float offsetX, float offsetY) {
        return calNaviLevel3(car, target, tilt, bearing, top, bottom, false, previousLevel);
    }

    /** The zoom level. */
    public float G() {
        return getCameraPosition().zoom;
    }

    /** Applies a camera update (the engine would animate; here it is applied at once). */
    public void O(CameraUpdate update) {
        moveCamera(update);
    }

    /** Camera moves are applied at once here, so there is no animation to stop. */
    public void stopAnimation() {
    }

    /** The gesture switches (obfuscated name E in the SDK). */
    public UiSettings E() {
        return uiSettings;
    }

    public void w(boolean night) {
        nightMode = night;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void M(int count) {
        renderDropFrameCount = count;
    }

    public int getRenderDropFrameCount() {
        return renderDropFrameCount;
    }

    /** The navigation margins, in the order the callers pass them. */
    public void m(int a, int b, int c, int d) {
        margins[0] = a;
        margins[1] = b;
        margins[2] = c;
        margins[3] = d;
    }

    public int[] getMargins() {
        return margins.clone();
    }

    public void h(int value) {
        marginH = value;
    }

    public int getMarginH() {
        return marginH;
    }

    /** The locator point, in degrees times a million. */
    public void z(int latE6, int lngE6) {
        locatorLatE6 = latE6;
        locatorLngE6 = lngE6;
    }

    public int[] getLocatorE6() {
        return new int[]{locatorLatE6, locatorLngE6};
    }

    public void setRouteNameVisible(boolean visible) {
        routeNameVisible = visible;
    }

    public boolean isRouteNameVisible() {
        return routeNameVisible;
    }

    public void setDisplayFishBoneGrayBubbleOnly(boolean only) {
        fishBoneGrayBubbleOnly = only;
    }

    public boolean isDisplayFishBoneGrayBubbleOnly() {
        return fishBoneGrayBubbleOnly;
    }

    /** Sets an enlargement view's data (version 3); true when there was data to set. */
    public boolean s(String dataId, byte[] data, long timestamp) {
        return putVecEnlarge(dataId, data);
    }

    /** Sets an enlargement view's data (the other versions); true when there was data to set. */
    public boolean t(String dataId, byte[] data, long timestamp) {
        return putVecEnlarge(dataId, data);
    }

    private boolean putVecEnlarge(String dataId, byte[] data) {
        if (dataId == null || data == null) {
            return false;
        }
        vecEnlargeData.put(dataId, data);
        vecEnlargeVisible.put(dataId, true);
        return true;
    }

    /** Shows or hides an enlargement view; false when there is none with that id. */
    public boolean i(String dataId, boolean visible) {
        if (!vecEnlargeData.containsKey(dataId)) {
            return false;
        }
        vecEnlargeVisible.put(dataId, visible);
        return true;
    }

    /** Removes an enlargement view. */
    public void e(String dataId) {
        vecEnlargeData.remove(dataId);
        vecEnlargeVisible.remove(dataId);
    }

    public boolean isVecEnlargeVisible(String dataId) {
        return Boolean.TRUE.equals(vecEnlargeVisible.get(dataId));
    }

    public void setVecEnlargeVisibleArea(int corners, int mode, int factor, int radius, float border) {
        vecEnlargeArea[0] = corners;
        vecEnlargeArea[1] = mode;
        vecEnlargeArea[2] = factor;
        vecEnlargeArea[3] = radius;
        vecEnlargeBorder = border;
    }

    public void setVecEnlargeVisibleCorner(float corner) {
        vecEnlargeCorner = corner;
    }

    public float getVecEnlargeVisibleCorner() {
        return vecEnlargeCorner;
    }

    public void n(boolean flag) {
        flagN = flag;
    }

    public void C(boolean flag) {
        flagC = flag;
    }

    public void H(float value) {
        valueH = value;
    }

    public void Q(float value) {
        valueQ = value;
    }

    public void K() {
        callsK++;
    }

    public void d() {
        callsD++;
    }

    public void j() {
        callsJ++;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /** The map's navigation controller (obfuscated methods r and v in the SDK). */
    public final class NaviController extends com.didi.map.outer.model.l {
        /** Puts the camera's target on the point, keeping zoom, tilt and bearing. */
        public void r(LatLng center) {
            if (center == null) {
                return;
            }
            CameraPosition c = getCameraPosition();
            moveCamera(new CameraPosition(center, c.zoom, c.tilt, c.bearing));
        }

        @Override
        protected void moveCameraTo(LatLng target, Float bearing, Float zoom, Float tilt) {
            CameraPosition c = getCameraPosition();
            moveCamera(new CameraPosition(target != null ? target : c.target,
                    zoom != null ? zoom : c.zoom, tilt != null ? tilt : c.tilt,
                    bearing != null ? bearing : c.bearing));
        }

        /** Shows or hides the traffic layer. */
        public void v(boolean enabled) {
            trafficEnabled = enabled;
        }
    }
}
