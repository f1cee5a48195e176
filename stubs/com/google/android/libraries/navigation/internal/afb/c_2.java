/*
 * Stand-in for com.google.android.libraries.navigation.internal.afb.c_2, the builder of the navigator value
 * message d_2 (not available).
 */
package com.google.android.libraries.navigation.internal.afb;

public final class c_2 extends com.google.android.libraries.navigation.internal.agu.bc_2 {
    public c_2() {
        super(d_2.a);
    }
}
