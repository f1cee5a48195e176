/*
 * Stand-in for CameraUpdate of the maker's map SDK (com.didi.map.outer.map, not available): the
 * camera position a move or animation goes to.
 */
package com.didi.map.outer.map;

import com.didi.map.outer.model.CameraPosition;

public class CameraUpdate {
    private final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }

    public CameraPosition getCameraPosition() {
        return position;
    }
}
