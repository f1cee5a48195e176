/*
 * Stand-in for a minified location event of the Google Navigation SDK (de.s_2, not available): a
 * is the platform fix it carries (a location update).
 */
package com.google.android.libraries.navigation.internal.de;

import android.location.Location;

public class s_2 extends com.google.android.libraries.navigation.internal.hh.a_2 {
    public final Location a;

    public s_2(Location location) {
        this.a = location;
    }
}
