/*
 * Stand-in for CarPosition of the maker's map SDK (com.didi.map.outer.model, not available): what
 * gives the car's position on the map.
 */
package com.didi.map.outer.model;

public interface CarPosition {
    LatLng getPosition();
}
