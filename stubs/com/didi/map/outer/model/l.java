/*
 * Stand-in for the car marker of the maker's map SDK (obfuscated name l in com.didi.map.outer.model,
 * not available): u places the car at a point with a heading; d (and getPosition) give where it
 * is, null before it is placed. Nothing is drawn.
 */
package com.didi.map.outer.model;

public class l implements CarPosition {
    private LatLng position;
    private float angle;

    public void u(LatLng position, float angle) {
        this.position = position;
        this.angle = angle;
    }

    public LatLng d() {
        return position;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }
}
