/*
 * Tells whether the navigation map's camera has turned, tilted or zoomed since it was last asked:
 * registerListeners attaches a camera-change listener to the map, each camera change is recorded,
 * and isChanged compares the latest camera with the one seen at the previous query (bearing over 1
 * degree, tilt over 0.01, zoom over 0.01) and then takes the latest as the new reference. A null
 * map makes registration a no-op.
 */
package com.didi.map.sdk.nav.car.driver;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.CameraPosition;

public class HaMapAnimStatusDetector implements AnimStatusDetector {
    private static final float BEARING_THRESHOLD = 1f;
    private static final float TILT_THRESHOLD = 0.01f;
    private static final float ZOOM_THRESHOLD = 0.01f;

    private final DidiMapExt map;
    private CameraPosition last;
    private CameraPosition current;
    private final DidiMap.d_2 cameraListener = position -> {
        if (position != null) {
            current = position;
        }
    };

    public HaMapAnimStatusDetector(DidiMapExt map) {
        this.map = map;
    }

    @Override
    public void registerListeners() {
        if (map != null) {
            current = map.getCameraPosition();
            last = current;
            map.v(cameraListener);
        }
    }

    @Override
    public void unregisterListeners() {
        if (map != null) {
            map.A(cameraListener);
        }
    }

    @Override
    public boolean isChanged() {
        if (last == null || current == null) {
            return false;
        }
        double bearingDelta = Math.abs(current.bearing - last.bearing) % 360;
        boolean changed = Math.min(bearingDelta, 360 - bearingDelta) > BEARING_THRESHOLD
                || Math.abs(current.tilt - last.tilt) > TILT_THRESHOLD
                || Math.abs(current.zoom - last.zoom) > ZOOM_THRESHOLD;
        last = current;
        return changed;
    }
}
