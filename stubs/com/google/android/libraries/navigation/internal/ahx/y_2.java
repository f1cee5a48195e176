/*
 * Stand-in for com.google.android.libraries.navigation.internal.ahx.y_2, the builder of the E6 point message
 * z_2 (not available).
 */
package com.google.android.libraries.navigation.internal.ahx;

public final class y_2 extends com.google.android.libraries.navigation.internal.agu.bc_2 {
    public y_2() {
        super(z_2.a);
    }
}
