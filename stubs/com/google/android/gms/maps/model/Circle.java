/*
 * Stand-in for com.google.android.gms.maps.model.Circle of the Google Maps SDK (not served here):
 * a circle on the map with its id, centre and radius in metres; remove() takes it off its map.
 */
package com.google.android.gms.maps.model;

public final class Circle {
    private final String id;
    private final LatLng center;
    private final double radius;
    private final Runnable onRemove;

    public Circle(String id, LatLng center, double radius, Runnable onRemove) {
        this.id = id;
        this.center = center;
        this.radius = radius;
        this.onRemove = onRemove;
    }

    public String getId() {
        return id;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public void remove() {
        onRemove.run();
    }
}
