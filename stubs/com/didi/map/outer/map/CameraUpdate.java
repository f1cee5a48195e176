/*
 * Stand-in for CameraUpdate of the maker's map SDK (com.didi.map.outer.map, not available): the
 * camera position a move or animation goes to, or only a new bearing and tilt for the current
 * camera.
 */
package com.didi.map.outer.map;

import com.didi.map.outer.model.CameraPosition;

public class CameraUpdate {
    private final CameraPosition position;
    private final float bearing;
    private final float tilt;

    CameraUpdate(CameraPosition position) {
        this.position = position;
        this.bearing = 0f;
        this.tilt = 0f;
    }

    CameraUpdate(float bearing, float tilt) {
        this.position = null;
        this.bearing = bearing;
        this.tilt = tilt;
    }

    /** The position to go to; null for a bearing-and-tilt update. */
    public CameraPosition getCameraPosition() {
        return position;
    }

    /** Where the camera ends when this update is applied to the current one. */
    CameraPosition applyTo(CameraPosition current) {
        if (position != null) {
            return position;
        }
        return new CameraPosition(current.target, current.zoom, tilt, bearing);
    }
}
