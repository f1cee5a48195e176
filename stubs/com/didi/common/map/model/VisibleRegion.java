/*
 * Stand-in for VisibleRegion of the maker's map SDK common layer (com.didi.common.map, not
 * available): the map points at the four corners of the map's view.
 */
package com.didi.common.map.model;

public final class VisibleRegion {
    public final LatLng topLeft;
    public final LatLng topRight;
    public final LatLng bottomRight;
    public final LatLng bottomLeft;

    public VisibleRegion(LatLng topLeft, LatLng topRight, LatLng bottomRight, LatLng bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    @Override
    public String toString() {
        return "VisibleRegion{" + topLeft + ", " + topRight + ", " + bottomRight + ", " + bottomLeft + "}";
    }
}
