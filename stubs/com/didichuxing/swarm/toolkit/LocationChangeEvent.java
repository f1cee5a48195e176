/*
 * Stand-in for the Swarm plugin SDK's location event (com.didichuxing.swarm.toolkit, the maker's
 * plugin framework, not served by any registry): the service that sent it and the new fix.
 */
package com.didichuxing.swarm.toolkit;

import android.location.Location;

import java.util.EventObject;

public class LocationChangeEvent extends EventObject {
    private final Location location;

    public LocationChangeEvent(Object source, Location location) {
        super(source);
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
