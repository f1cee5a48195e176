/*
 * Stand-in for the Google Navigation SDK's minified location state (cw.q_2, not available): the
 * fix's point g(), which a(point) replaces (the China offset writes the shifted point back), and
 * its location b(); q is the area LocationStateUpdater works out around the fix.
 */
package com.google.android.libraries.navigation.internal.cw;

import com.google.android.libraries.navigation.internal.or.x_2;

public class q_2 {
    private x_2 point;
    private final r_2 location;
    public ab_2 q;

    public q_2(x_2 point) {
        this(point, null);
    }

    public q_2(x_2 point, r_2 location) {
        this.point = point;
        this.location = location;
    }

    public r_2 b() {
        return location;
    }

    public x_2 g() {
        return point;
    }

    public void a(x_2 newPoint) {
        this.point = newPoint;
    }
}
