/*
 * Opens the Nubank guide through SignNavigator from a bare FragmentActivity, checks the extras on
 * the started intent, then builds the guide activity and waits for a dialog to appear. With no
 * server set up in the test, the dialog must contain the network-error string; shows() searches
 * the dialog's view tree for it.
 */
package com.didi.payment.creditcard.nubank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.base.sign.SignNavigator;
import com.didi.payment.creditcard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Nubank guide page the cashier and the sign list open (SignNavigator.openNubankGuide, route
 * /nubank_guide_page): it asks the server for its content when it opens; when the server can't be
 * reached it says so in a drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class NubankGuideRouteTest {

    /**
     * Depth-first walk of a view tree that returns true once any TextView's text equals the given
     * string exactly, checking a view before its children.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theGuideOpensForTheCardAndReportsAnUnreachableServer() throws Exception {
        FragmentActivity cashier = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Among the arguments, 8 comes back as sourceId, "card-3" as fromCardIndex and "food" as
        // bizScope.
        SignNavigator.openNubankGuide(cashier, 8, "card-3", null, "food", "extra-1", "order-9", null);
        Intent intent = Shadows.shadowOf(cashier).getNextStartedActivity();
        assertEquals(NubankAuthGuideActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("card-3", intent.getStringExtra("fromCardIndex"));
        assertEquals("food", intent.getStringExtra("bizScope"));
        // sourceId rides in the route's query string
        assertEquals("8", intent.getStringExtra("sourceId"));

        NubankAuthGuideActivity guide =
                Robolectric.buildActivity(NubankAuthGuideActivity.class, intent).setup().get();
        Dialog drawer = null;
        // The drawer appears only after the request fails, so the loop idles the main looper and
        // sleeps 50 ms between tries, waiting up to about 10 seconds.
        for (int i = 0; i < 200 && drawer == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            drawer = ShadowDialog.getLatestDialog();
            if (drawer == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull(drawer);
        assertTrue(drawer.isShowing());
        // The error text can sit anywhere in the drawer's layout, hence the recursive search from
        // the decor view.
        assertTrue(shows(drawer.getWindow().getDecorView(),
                guide.getString(R.string.one_payment_creditcard_global_net_connerror)));
    }
}
