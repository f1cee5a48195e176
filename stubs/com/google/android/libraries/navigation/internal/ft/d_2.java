/*
 * Stand-in for the Google Navigation SDK's minified navigation parameters holder (ft.d_2, not
 * available): K() gives the parameters message (its own minified name is not in the repository):
 * e the driving-location options (null = default), g the S2 cell level and h the minutes that
 * the location-state area uses.
 */
package com.google.android.libraries.navigation.internal.ft;

import com.google.android.libraries.navigation.internal.ahw.ei_2;

public class d_2 {
    public static final class Parameters {
        public final ei_2 e;
        public final int g;
        public final long h;

        public Parameters(ei_2 drivingOptions, int cellLevel, long minutes) {
            this.e = drivingOptions;
            this.g = cellLevel;
            this.h = minutes;
        }
    }

    private final Parameters parameters;

    public d_2(Parameters parameters) {
        this.parameters = parameters;
    }

    public Parameters K() {
        return parameters;
    }
}
