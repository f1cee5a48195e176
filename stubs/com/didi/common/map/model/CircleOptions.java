/*
 * Stand-in for the map SDK common layer's circle options (com.didi.common.map.model, not
 * available): the centre and radius in metres of a circle overlay.
 */
package com.didi.common.map.model;

public class CircleOptions {
    private LatLng center;
    private double radius;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }
}
