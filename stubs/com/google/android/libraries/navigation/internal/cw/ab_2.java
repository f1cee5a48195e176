/*
 * Stand-in for the Google Navigation SDK's minified location-state area (cw.ab_2, not available):
 * a circle (centre in degrees, radius in metres) around a fix, the fix, how long the area holds,
 * whether the fix had a time and the time used (the epoch when it had none).
 */
package com.google.android.libraries.navigation.internal.cw;

import java.time.Duration;
import java.time.Instant;

public final class ab_2 {
    public final double latitude;
    public final double longitude;
    public final float radiusMeters;
    public final r_2 fix;
    public final Duration validity;
    public final boolean hasTime;
    public final Instant time;

    public ab_2(double latitude, double longitude, float radiusMeters, r_2 fix, Duration validity,
            boolean hasTime, Instant time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radiusMeters = radiusMeters;
        this.fix = fix;
        this.validity = validity;
        this.hasTime = hasTime;
        this.time = time;
    }
}
