/*
 * Holds a clock and mutable timing fields. lastTime starts at -1, while startTime and
 * totalDistance start at 0.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.ms.a_2;

public final class DistanceTracker {
    public final a_2 clock;
    public long lastTime = -1;
    public long startTime;
    public double totalDistance = 0.0d;

    public DistanceTracker(a_2 clock) {
        this.clock = clock;
    }
}
