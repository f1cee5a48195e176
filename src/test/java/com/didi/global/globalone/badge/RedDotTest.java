/*
 * Creates a RedDot inside GlobalUiTheme and checks that it has a background. It then measures the
 * dot with an exact 500 px spec on both sides and expects a 10 dp square, so the dot keeps its own
 * size even when the parent demands another.
 */
package com.didi.global.globalone.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.didi.global.globalone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RedDotTest {
    @Test
    public void takesItsBackgroundFromTheThemeAndStaysTenDpSquare() {
        // Wrapping the application in GlobalUiTheme supplies the theme the dot's background comes
        // from; the plain Application set in @Config carries no such theme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.GlobalUiTheme);
        RedDot dot = new RedDot(context);
        assertNotNull(dot.getBackground());

        int exactly = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY);
        dot.measure(exactly, exactly);
        // 10 dp in pixels is 10 times the density, rounded: at density 2.0 that is 20 px, and at
        // Robolectric's default density of 1.0 it is 10 px.
        float density = context.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(10 * density), dot.getMeasuredWidth());
        assertEquals(Math.round(10 * density), dot.getMeasuredHeight());
    }
}
