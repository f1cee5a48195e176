/*
 * Stand-in for the Google Navigation SDK's minified acausal-resolver event (dp.c_2, not
 * available): a tells whether the acausal location resolver is on.
 */
package com.google.android.libraries.navigation.internal.dp;

public class c_2 extends com.google.android.libraries.navigation.internal.hh.a_2 {
    public final boolean a;

    public c_2(boolean enabled) {
        this.a = enabled;
    }
}
