/*
 * Stand-in for the Google Navigation SDK's minified navigation-state event (tn.a_2, not
 * available): a supplies the new state.
 */
package com.google.android.libraries.navigation.internal.tn;

import com.google.android.libraries.navigation.internal.aic.k;

public class a_2 extends com.google.android.libraries.navigation.internal.hh.a_2 {
    public final k a;

    public a_2(k state) {
        this.a = state;
    }
}
