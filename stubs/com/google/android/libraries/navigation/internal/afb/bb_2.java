/*
 * Stand-in for com.google.android.libraries.navigation.internal.afb.bb_2, the builder of the navigation event
 * record bc_2 (not available).
 */
package com.google.android.libraries.navigation.internal.afb;

public final class bb_2 extends com.google.android.libraries.navigation.internal.agu.bc_2 {
    public bb_2() {
        super(bc_2.a);
    }
}
