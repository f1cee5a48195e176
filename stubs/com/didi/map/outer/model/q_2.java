/*
 * Stand-in for com.didi.map.outer.model.q_2, the marker options of the maker's map SDK
 * (obfuscated name; not available): the position a marker or bubble is placed at.
 */
package com.didi.map.outer.model;

public class q_2 {
    private LatLng position;

    public q_2() {
    }

    public q_2(LatLng position) {
        this.position = position;
    }

    public q_2 position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
