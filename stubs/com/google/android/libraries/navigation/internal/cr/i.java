/*
 * Stand-in for the Google Navigation SDK's minified location-state step (cr.i, not available):
 * a(state) works on one location state as it passes through the location pipeline.
 */
package com.google.android.libraries.navigation.internal.cr;

import com.google.android.libraries.navigation.internal.cw.q_2;

public interface i {
    void a(q_2 state);
}
