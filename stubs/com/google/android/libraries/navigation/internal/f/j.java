/*
 * Stand-in for the Google Navigation SDK's styleable table under its minified name (f.j): the
 * attribute set of ExpandableTextView (i) and the index of its collapsed line count (j), taken
 * from the app's own declare-styleable (values/map_s17.xml); the attribute set of
 * CircularMaskedLinearLayout (k) and the index of its ring colour (l) (values/navigation_s19.xml).
 */
package com.google.android.libraries.navigation.internal.f;

import com.didiglobal.fleet.R;

public final class j {
    public static final int[] i = R.styleable.ExpandableTextView;
    public static final int j = R.styleable.ExpandableTextView_collapsedMaxLines;
    public static final int[] k = R.styleable.CircularMaskedLinearLayout;
    public static final int l = R.styleable.CircularMaskedLinearLayout_circleRingColor;

    private j() {
    }
}
