/*
 * Stand-in for the Google Navigation SDK's id table under its minified name (f.e_2): the two view
 * tag keys of ClippingLinearLayout, d (a child may be hidden when it overflows) and f (the child
 * was hidden by the last layout), the app's own ids (values/navigation_s19.xml).
 */
package com.google.android.libraries.navigation.internal.f;

import com.didiglobal.fleet.R;

public final class e_2 {
    public static final int d = R.id.clipping_linear_layout_clippable;
    public static final int f = R.id.clipping_linear_layout_clipped;

    private e_2() {
    }
}
