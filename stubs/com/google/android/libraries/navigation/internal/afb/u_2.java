/*
 * Stand-in for com.google.android.libraries.navigation.internal.afb.u_2, the builder of the tracking status
 * message v_2 (not available).
 */
package com.google.android.libraries.navigation.internal.afb;

public final class u_2 extends com.google.android.libraries.navigation.internal.agu.bc_2 {
    public u_2() {
        super(v_2.a);
    }
}
