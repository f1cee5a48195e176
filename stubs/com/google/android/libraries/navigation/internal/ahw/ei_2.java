/*
 * Stand-in for the Google Navigation SDK's minified driving-location options message (ahw.ei_2,
 * not available): b prefers the acausal location resolver, c the minimum speed in metres per
 * second (0 = unset), h the location mode; a is the default instance (all unset).
 */
package com.google.android.libraries.navigation.internal.ahw;

public final class ei_2 {
    public static final ei_2 a = new ei_2(false, 0f, 0);

    public final boolean b;
    public final float c;
    public final int h;

    public ei_2(boolean preferAcausal, float minimumSpeed, int mode) {
        this.b = preferAcausal;
        this.c = minimumSpeed;
        this.h = mode;
    }
}
