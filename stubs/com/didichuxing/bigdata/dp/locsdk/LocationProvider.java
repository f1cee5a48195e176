/*
 * Stand-in for the location SDK's client under a second name (com.didichuxing.bigdata.dp.locsdk.
 * LocationProvider, the maker's location SDK; LocationManager is the same client under its plain
 * name): getInstance(context) gives the client and getLastKnownLocation() its last fix, null
 * before the first one; startTrace(seconds) starts the SDK's VDR trace recording for that long.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

public final class LocationProvider {
    private final LocationManager client;

    private LocationProvider(LocationManager client) {
        this.client = client;
    }

    public static LocationProvider getInstance(Context context) {
        return new LocationProvider(LocationManager.getInstance(context));
    }

    public DIDILocation getLastKnownLocation() {
        return client.getLastKnownLocation();
    }

    /** Records the VDR trace for up to the given seconds (the SDK's TraceManager). */
    public boolean startTrace(long seconds) {
        com.didi.vdr.TraceSensorData.TraceManager manager = com.didi.vdr.TraceSensorData.TraceManager.getInstance();
        manager.updateTraceTime(seconds);
        return manager.startTrace();
    }
}
