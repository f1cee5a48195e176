/*
 * The coordinate system the host's fixes are in (as its ITrackerContext tells it), by name.
 */
package com.didichuxing.tracklib;

public final class GPSCoordinate {
    private final String name;

    public GPSCoordinate(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
