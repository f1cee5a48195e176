/*
 * Stand-in for the Google Navigation SDK's view helpers under their minified name (ks.c_2): c(view)
 * tells whether the view is shown (its visibility is VISIBLE).
 */
package com.google.android.libraries.navigation.internal.ks;

import android.view.View;

public final class c_2 {
    private c_2() {
    }

    public static boolean c(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
