/*
 * Builds DefaultTitleLeftView directly on the application context and checks that construction
 * alone inflates a single TextView labelled Back.
 */
package com.didiglobal.fleet.view.titlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A plain Application replaces the app's own, so none of the app's start-up code runs for this
 * view test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DefaultTitleLeftViewTest {
    @Test
    public void inflatesItsLayoutFromTheResourceApk() {
        Context context = RuntimeEnvironment.getApplication();
        DefaultTitleLeftView view = new DefaultTitleLeftView(context);

        assertEquals(1, view.getChildCount());
        assertTrue(view.getChildAt(0) instanceof TextView);
        assertEquals("Back", ((TextView) view.getChildAt(0)).getText().toString());
    }
}
