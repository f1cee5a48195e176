/*
 * Builds a wallet system dialog's content with a title and a body, then finds the title by its
 * text. It checks the title's text size, colour and centring, and its top margin inside its
 * linear-layout parent, against dp values converted by the screen density.
 */
package com.didi.payment.diff_driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.payment.wallet_ui.dialog.WalletSystemContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The driver app's look for wallet system dialogs (DriverSystemDialogConfig, the
 * IDialogSystemConfig service): the title is 20dp, black and centred, 24dp below the top.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverSystemDialogLookTest {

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
    public void aSystemDialogsTitleTakesTheDriversLook() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WalletSystemContent.Builder builder = new WalletSystemContent.Builder();
        builder.setTitle("Aviso");
        builder.setContent("Tente de novo");

        WalletSystemContent dialog = builder.build(activity);

        TextView title = withText(dialog, "Aviso");
        assertNotNull(title);
        // The expected size uses the dip unit, and getTextSize reports pixels, so at density 2 the
        // target is 40 px.
        float sp20 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, activity.getResources().getDisplayMetrics());
        // The 0.5 px tolerance absorbs rounding in how the text size was applied.
        assertEquals(sp20, title.getTextSize(), 0.5f);
        assertEquals(Color.BLACK, title.getCurrentTextColor());
        // Masking keeps only the centring bits, so both horizontal and vertical centring must be
        // set.
        assertEquals(Gravity.CENTER, title.getGravity() & Gravity.CENTER);
        float density = activity.getResources().getDisplayMetrics().density;
        // The cast needs the title's parent to be a LinearLayout; any other parent throws
        // ClassCastException. 24dp is 48 px at density 2.
        assertEquals(Math.round(24 * density), ((LinearLayout.LayoutParams) title.getLayoutParams()).topMargin);
    }
}
