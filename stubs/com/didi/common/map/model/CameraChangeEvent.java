/*
 * Stand-in for the camera change event of the maker's map SDK common layer (com.didi.common.map,
 * not available): the camera position the map moved to, as zoom listeners (listener.ZoomListener)
 * are told it.
 */
package com.didi.common.map.model;

public class CameraChangeEvent {
    private final CameraPosition position;

    public CameraChangeEvent(CameraPosition position) {
        this.position = position;
    }

    public CameraPosition getPosition() {
        return position;
    }
}
