/*
 * Stand-in for the Google Navigation SDK's minified GPS status event (de.ai_2, not available): a
 * the status, c the speed in metres per second, f() whether the event carries a speed.
 */
package com.google.android.libraries.navigation.internal.de;

public class ai_2 extends com.google.android.libraries.navigation.internal.hh.a_2 {
    public final int a;
    public final float c;
    private final boolean hasSpeed;

    public ai_2(int status, float speed, boolean hasSpeed) {
        this.a = status;
        this.c = speed;
        this.hasSpeed = hasSpeed;
    }

    public boolean f() {
        return hasSpeed;
    }
}
