/*
 * Stand-in for a minified location event of the Google Navigation SDK (de.q_2, not available): a
 * is the platform fix it carries (a location update).
 */
package com.google.android.libraries.navigation.internal.de;

import android.location.Location;

public class q_2 extends com.google.android.libraries.navigation.internal.hh.a_2 {
    public final Location a;

    public q_2(Location location) {
        this.a = location;
    }
}
