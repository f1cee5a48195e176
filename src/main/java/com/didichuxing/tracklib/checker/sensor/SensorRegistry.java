/*
 * Where the driving-safety detector registers its GPS input: LocationSensorChecker hands every
 * fix, as a GPS sample, to the listener registered here at that moment (none: the fix is dropped).
 */
package com.didichuxing.tracklib.checker.sensor;

import com.kuaidadi.dss.detect.GpsSampleListener;

public final class SensorRegistry {
    public static volatile GpsSampleListener listener;

    private SensorRegistry() {
    }
}
