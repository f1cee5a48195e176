package com.google.android.apps.gmm.base.views.linear;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The clipping row: a child marked clippable that no longer fits the row's width is hidden (not
 * drawn, tagged clipped); a child that fits stays, and a pinned child takes the last fitting
 * child's place.
 */
@RunWith(RobolectricTestRunner.class)
public class ClippingLinearLayoutTest {

    @Test
    public void overflowingClippableChildIsHiddenAndPinnedChildTakesLastFittingPlace() {
        ClippingLinearLayout row = new ClippingLinearLayout(RuntimeEnvironment.getApplication(), null);
        View first = new View(RuntimeEnvironment.getApplication());
        View second = new View(RuntimeEnvironment.getApplication());
        View pinned = new View(RuntimeEnvironment.getApplication());
        row.addView(first, new LinearLayout.LayoutParams(60, 20));
        row.addView(second, new LinearLayout.LayoutParams(60, 20));
        kv.ClippingLayoutParams pinParams = new kv.ClippingLayoutParams(0, 20);
        pinParams.pinned = true;
        row.addView(pinned, pinParams);
        second.setTag(ClippingLinearLayout.h1, Boolean.TRUE);

        row.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 100, 20);

        assertTrue(row.J(first));
        assertFalse(row.J(second));
        assertTrue(ClippingLinearLayout.I(second));
        assertTrue((Boolean) second.getTag(com.google.android.libraries.navigation.internal.f.e_2.f));
        assertTrue(pinned.getLeft() == first.getLeft() && pinned.getRight() == first.getRight());
    }
}
