/*
 * Creates the wallet top navigation bar, sets its title, and measures it at an exact 1080 px width
 * with no height limit. It then checks the measured height and looks up the title view by its text
 * to check its gravity and colour.
 */
package com.didi.payment.diff_driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.payment.wallet_ui.WalletTopNavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The driver app's look for the wallet's top navigation bar (DriverWalletNavigationConfig, the
 * IWalletNavigationConfig service): a 52dp bar whose title is black and centred.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverNavigationBarLookTest {

    /**
     * Depth-first search for the first TextView whose text equals the given string, or null when
     * none matches.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theWalletNavigationBarTakesTheDriversLook() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WalletTopNavigationBar bar = new WalletTopNavigationBar(activity);
        bar.configTitle("Carteira");
        // UNSPECIFIED height lets the bar report the height it wants instead of one imposed by a
        // parent.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        float density = activity.getResources().getDisplayMetrics().density;
        // The expected height is 52dp in pixels plus the bar's own top and bottom padding. For
        // example, density 2 with no padding gives 104.
        assertEquals(Math.round(52 * density) + bar.getPaddingTop() + bar.getPaddingBottom(), bar.getMeasuredHeight());
        TextView title = withText(bar, "Carteira");
        assertNotNull(title);
        // Masking with CENTER keeps only the two centring bits. The check passes only when the
        // title is centred both horizontally and vertically, whatever other gravity bits are set.
        assertEquals(Gravity.CENTER, title.getGravity() & Gravity.CENTER);
        assertEquals(Color.BLACK, title.getCurrentTextColor());
    }
}
