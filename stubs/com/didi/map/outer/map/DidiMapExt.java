/*
 * Stand-in for DidiMapExt of the maker's map SDK (com.didi.map.outer.map, not available): the
 * map with its extension layers. V() gives the map's bubble manager (one per map), D() its label
 * layer (traffic-light bubbles); B() (getNaviController) gives the navigation controller of the
 * map: the car and its follow camera (see model.l), which also recentres the camera (r) and
 * switches the traffic layer (v). R and S add and remove zoom-change listeners, told when a camera
 * move changes the zoom. setScreenCenterRatio places the screen point the camera target is shown
 * at (L gives its height in pixels). calNaviLevel3/4 give the zoom that shows the car and a point
 * ahead between the top and bottom paddings. Nothing is drawn.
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
    private boolean trafficEnabled;
    private float zoom;
    private float centerRatioX = 0.5f;
    private float centerRatioY = 0.5f;

    public DidiMapExt(Context context, int width, int height) {
        super(context, width, height);
        zoom = getCameraPosition().zoom;
        v(position -> {
            if (position.zoom != zoom) {
                zoom = position.zoom;
                for (OnMapScaleChangedListener listener : scaleListeners) {
                    listener.onScaleChanged(OnMapScaleChangedListener.ScaleChangedType.SCALE_CHANGED);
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
