/*
 * Checks the traffic status bar through its RoadTipCallback interface. With no traffic data,
 * show() after hide() leaves the bar GONE. While map feature toggles are off, hide() leaves a
 * visible bar as it is.
 */
package com.didi.map.sdk.sharetrack.external.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.didi.map.common.apollo.MapFeatureToggles;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrafficStatusBarViewTest {

    /**
     * Turns the static feature switch back on so the disabled state does not carry into later
     * tests.
     */
    @After
    public void restore() {
        MapFeatureToggles.setEnabled(true);
    }

    @Test
    public void theBarHidesButRefusesToShowWithoutTrafficAndIgnoresCallsWhileDisabled() {
        RoadTipCallback bar = new TrafficStatusBarView(RuntimeEnvironment.getApplication());
        View view = (View) bar;

        bar.hide();
        bar.show();
        assertEquals(View.GONE, view.getVisibility());

        MapFeatureToggles.setEnabled(false);
        view.setVisibility(View.VISIBLE);
        bar.hide();
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
