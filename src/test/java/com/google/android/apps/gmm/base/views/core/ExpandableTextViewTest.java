package com.google.android.apps.gmm.base.views.core;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import com.didiglobal.fleet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The navigation panel's expandable text: it shows its collapsed line count from the layout, a
 * tap opens it to every line and a second tap closes it again; while frozen, taps change nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpandableTextViewTest {

    @Test
    public void tapTogglesBetweenCollapsedAndFullText() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.collapsedMaxLines, "2").build();
        ExpandableTextView view = new ExpandableTextView(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat), attrs);
        view.setText("one\ntwo\nthree\nfour");
        assertEquals(2, view.getMaxLines());

        view.performClick();
        assertEquals(Integer.MAX_VALUE, view.getMaxLines());
        view.performClick();
        assertEquals(2, view.getMaxLines());

        view.h0 = true;
        view.performClick();
        assertEquals(2, view.getMaxLines());
    }
}
