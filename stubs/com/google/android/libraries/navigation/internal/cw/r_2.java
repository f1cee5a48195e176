// Stand-in for com.google.android.libraries.navigation.internal.cw.r_2, an obfuscated value type of the Google Navigation SDK's internals (not
// available): a location fix. The app's navigation event fan-out (internal.tp) only passes it on;
// the location-state area reads its latitude b and longitude c (degrees), whether it has a time
// (A()) and that time (r()).
package com.google.android.libraries.navigation.internal.cw;

import java.time.Instant;

public class r_2 {
    public final double b;
    public final double c;
    private final Instant time;

    public r_2() {
        this(0d, 0d, null);
    }

    public r_2(double latitude, double longitude, Instant time) {
        this.b = latitude;
        this.c = longitude;
        this.time = time;
    }

    public boolean A() {
        return time != null;
    }

    public Instant r() {
        return time;
    }
}
