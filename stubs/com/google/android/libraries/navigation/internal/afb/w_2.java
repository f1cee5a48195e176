/*
 * Stand-in for com.google.android.libraries.navigation.internal.afb.w_2, the builder of the location-kind
 * message x_2 (not available).
 */
package com.google.android.libraries.navigation.internal.afb;

public final class w_2 extends com.google.android.libraries.navigation.internal.agu.bc_2 {
    public w_2() {
        super(x_2.a);
    }
}
