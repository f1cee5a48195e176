/*
 * Stand-in for the location SDK's client under its plain name
 * (com.didichuxing.bigdata.dp.locsdk.LocationManager, the maker's location SDK, not served by any
 * registry; h_2 is its obfuscated form): getInstance(context) gives the one client and
 * getLastKnownLocation() (also named getLastLocation) its last fix, null before the first one.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

public final class LocationManager {
    private static volatile LocationManager instance;
    private final h_2 client;

    private LocationManager(h_2 client) {
        this.client = client;
    }

    public static LocationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager(h_2.i(context));
                }
            }
        }
        return instance;
    }

    public DIDILocation getLastKnownLocation() {
        return client.j();
    }

    public DIDILocation getLastLocation() {
        return getLastKnownLocation();
    }
}
