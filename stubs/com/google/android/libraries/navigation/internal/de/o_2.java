/*
 * Stand-in for a minified location event of the Google Navigation SDK (de.o_2, not available): a
 * is the platform fix it carries (a raw GPS fix, whose accuracy marks precise fixes).
 */
package com.google.android.libraries.navigation.internal.de;

import android.location.Location;

public class o_2 extends com.google.android.libraries.navigation.internal.hh.a_2 {
    public final Location a;

    public o_2(Location location) {
        this.a = location;
    }
}
