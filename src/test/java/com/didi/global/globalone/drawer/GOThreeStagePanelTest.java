/*
 * Checks the initial state of a GOThreeStagePanel built from the application context. Its mask
 * layer starts fully transparent, getContentView returns the panel_content_ll child itself, and
 * the wrapper sits below a fixed top margin.
 */
package com.didi.global.globalone.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.FrameLayout;

import com.didi.global.globalone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "mdpi")
public class GOThreeStagePanelTest {

    @Test
    public void panelStartsWithAHiddenMaskAndTheSheetBelowTheTopOffset() {
        GOThreeStagePanel panel = new GOThreeStagePanel(RuntimeEnvironment.getApplication());

        assertEquals(0f, panel.findViewById(R.id.mask_layer).getAlpha(), 0f);
        assertSame(panel.findViewById(R.id.panel_content_ll), panel.getContentView());
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) panel.findViewById(R.id.wrapper).getLayoutParams();
        // Under the mdpi qualifier one dp equals one px, so an offset given in dp measures 54 px
        // here. A different density qualifier would change this expected number.
        assertEquals(54, params.topMargin);
    }
}
