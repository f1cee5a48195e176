/*
 * Stores a list of Location objects as passed in, with no accessor for it.
 */
package com.didi.map.sdk.nav.car.driver;

import android.location.Location;

import java.util.List;

public class LocationBatch {


    private List<Location> locations;

    public LocationBatch(List<Location> locations) {
        this.locations = locations;
    }
}
