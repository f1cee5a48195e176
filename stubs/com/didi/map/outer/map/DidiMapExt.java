/*
 * Stand-in for DidiMapExt of the maker's map SDK (com.didi.map.outer.map, not available): the
 * map with its extension layers. V() gives the map's bubble manager (one per map), D() its label
 * layer (traffic-light bubbles); B() gives the navigation controller of the map, which recentres
 * the camera (r) and switches the traffic layer (v). R and S add and remove zoom-change listeners,
 * told when a camera move changes the zoom. Nothing is drawn.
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

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /** The map's navigation controller (obfuscated methods r and v in the SDK). */
    public final class NaviController {
        /** Puts the camera's target on the point, keeping zoom, tilt and bearing. */
        public void r(LatLng center) {
            if (center == null) {
                return;
            }
            CameraPosition c = getCameraPosition();
            moveCamera(new CameraPosition(center, c.zoom, c.tilt, c.bearing));
        }

        /** Shows or hides the traffic layer. */
        public void v(boolean enabled) {
            trafficEnabled = enabled;
        }
    }
}
