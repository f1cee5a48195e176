/*
 * Stand-in for the location SDK's fix (com.didichuxing.bigdata.dp.locsdk.DIDILocation, the maker's
 * location SDK, not served by any registry). Written from its callers: it carries one Android fix;
 * i() accuracy, j() altitude, k() bearing, p() latitude, r() longitude, s() provider, u() speed,
 * v() time. The map code reads the same values through getLatitude, getLongitude, getTime and
 * getAccuracy.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

public class DIDILocation {
    private final Location location;

    public DIDILocation(Location location) {
        this.location = location;
    }

    public float i() {
        return location.getAccuracy();
    }

    public double j() {
        return location.getAltitude();
    }

    public float k() {
        return location.getBearing();
    }

    public double p() {
        return location.getLatitude();
    }

    public double r() {
        return location.getLongitude();
    }

    public String s() {
        return location.getProvider();
    }

    public float u() {
        return location.getSpeed();
    }

    public long v() {
        return location.getTime();
    }

    public double getLatitude() {
        return p();
    }

    public double getLongitude() {
        return r();
    }

    public long getTime() {
        return v();
    }

    public float getAccuracy() {
        return i();
    }
}
