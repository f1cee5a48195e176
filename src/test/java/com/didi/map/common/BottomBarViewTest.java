/*
 * Robolectric tests of BottomBarView.renderTrafficLight. The method takes a context, digit image
 * names, a light icon, an optional U-turn icon and further numbers and flags, and returns a
 * non-null result. lightView reads the private trafficLightView field by reflection so the tests
 * can check which child views are shown. One test expects the view to be reused across calls until
 * clearCache, after which the next render makes a new one.
 */
package com.didi.map.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.didi.map.mapbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** The traffic-light marker: digits or the U-turn arrow, and a fresh layout after clearCache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BottomBarViewTest {

    /**
     * getDeclaredField throws if trafficLightView is renamed, which fails the test rather than
     * skipping the checks.
     */
    private static View lightView(BottomBarView bar) throws Exception {
        Field f = BottomBarView.class.getDeclaredField("trafficLightView");
        f.setAccessible(true);
        return (View) f.get(bar);
    }

    @Test
    public void uTurnInStatusOneShowsTheArrowElseTheDigits() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BottomBarView bar = new BottomBarView();

        assertNotNull(bar.renderTrafficLight(context, new String[] {"n1.png", "n2.png"}, "light.png",
                "uturn.png", null, 90, 1, 12, true, false));
        // Captured once and checked again after the second render, so that render must update this
        // same view.
        View view = lightView(bar);
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_arrow).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.number_group).getVisibility());

        // Without the U-turn icon, and with 0 where the first call passed 90, the digits must show
        // and the arrow hide. With two digit images the right digit stays GONE.
        bar.renderTrafficLight(context, new String[] {"n1.png", "n2.png"}, "light.png", null, null, 0, 1, 12, true, false);
        assertEquals(View.GONE, view.findViewById(R.id.iv_arrow).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.number_group).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.iv_number_right).getVisibility());

        bar.clearCache();
        bar.renderTrafficLight(context, new String[] {"n1.png", "n2.png", "n3.png", "n4.png"}, "light.png", null, null, 0, 2, 9, false, true);
        // After clearCache the next render must build a new view, and with four digit images its
        // right digit is VISIBLE.
        assertNotSame(view, lightView(bar));
        assertEquals(View.VISIBLE, lightView(bar).findViewById(R.id.iv_number_right).getVisibility());
    }

    @Test
    public void missingLightIconDrawsWithoutIt() {
        Context context = RuntimeEnvironment.getApplication();
        BottomBarView bar = new BottomBarView();
        // A missing asset gives null from createLightIconBitmap, and renderTrafficLight must still
        // return a result drawn without the icon.
        assertNull(bar.createLightIconBitmap(context, "missing.png"));
        assertNotNull(bar.renderTrafficLight(context, new String[] {"n1.png"}, "missing.png", null, null, 90, 1, 5, true, false));
    }

    @Test
    public void oneDigitAfterTwoHidesTheCentreDigit() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BottomBarView bar = new BottomBarView();
        bar.renderTrafficLight(context, new String[] {"n1.png", "n2.png"}, "light.png", null, null, 0, 1, 12, false, false);
        bar.renderTrafficLight(context, new String[] {"n9.png"}, "light.png", null, null, 0, 1, 9, false, false);
        // The one-digit render runs after a two-digit one, and its centre digit must end up GONE.
        assertEquals(View.GONE, lightView(bar).findViewById(R.id.iv_number_center).getVisibility());
    }
}
