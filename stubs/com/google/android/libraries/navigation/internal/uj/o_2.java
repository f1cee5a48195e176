// Stand-in for com.google.android.libraries.navigation.internal.uj.o_2, an obfuscated value type of the Google Navigation SDK's internals (not
// available): a location point. The app's navigation event fan-out (internal.tp) only passes it
// on; the snapping tracer reads its platform fix through e().
package com.google.android.libraries.navigation.internal.uj;

public class o_2 {
    private final android.location.Location location;

    public o_2() {
        this(null);
    }

    public o_2(android.location.Location location) {
        this.location = location;
    }

    public android.location.Location e() {
        return location;
    }
}
