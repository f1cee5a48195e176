/*
 * Stand-in for the Google Navigation SDK's dimension table under its minified name (f.c_2): a is
 * the ring stroke width of CircularMaskedLinearLayout, the app's own dimen
 * (values/navigation_s19.xml).
 */
package com.google.android.libraries.navigation.internal.f;

import com.didiglobal.fleet.R;

public final class c_2 {
    public static final int a = R.dimen.circular_mask_ring_width;

    private c_2() {
    }
}
