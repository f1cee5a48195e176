/*
 * Opens the Nequi authorization page through the cashier's navigator from a bare activity, reads
 * back the intent Robolectric recorded, and checks its target class and extras. It then starts the
 * page with that intent and polls the main looper until a toast appears, since the page's request
 * to the server finishes later. The toast must show the network-error string from the page's
 * resources, and the page must be finishing.
 */
package com.didi.payment.nequi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.base.sign.SignNavigator;
import com.didi.payment.creditcard.CreditCardConstant;
import com.didi.payment.creditcard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The Nequi authorization page the cashier opens (SignNavigator.openNequiAuth, route
 * /nequi_auth_page): it carries the source, scope and sign info, asks the server for its steps
 * when it opens, and when the server can't be reached it says so and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class NequiAuthRouteTest {

    /**
     * Returns true when any TextView in the tree shows exactly this text. contentEquals compares
     * against the CharSequence, so styled text still matches.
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
    public void thePageOpensWithTheSignInfoAndClosesOnAnUnreachableServer() throws Exception {
        FragmentActivity cashier = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SignNavigator.openNequiAuth(cashier, 1, "food", "extra-1", null);
        Intent intent = Shadows.shadowOf(cashier).getNextStartedActivity();
        assertEquals(NequiAuthActivity.class.getName(), intent.getComponent().getClassName());
        // The default of 2 differs from the expected 1, so a missing extra fails the check instead
        // of passing through the default.
        assertEquals(1, intent.getIntExtra(CreditCardConstant.PARAM_DATA_SOURCE_FROM, 2));
        assertEquals("food", intent.getStringExtra("biz_scope"));
        assertEquals("extra-1", intent.getStringExtra("sign_extra_info"));

        NequiAuthActivity page = Robolectric.buildActivity(NequiAuthActivity.class, intent).setup().get();
        Toast toast = null;
        // Up to 200 rounds of idle-then-sleep-50-ms (about 10 s). The loop stops once a toast has
        // been shown.
        for (int i = 0; i < 200 && toast == null; i++) {
            ShadowLooper.idleMainLooper();
            toast = ShadowToast.getLatestToast();
            if (toast == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull(toast);
        // The expected text comes from the page's own resources, so the check follows whatever
        // locale the test runs in.
        assertTrue(shows(toast.getView(), page.getString(R.string.one_payment_creditcard_global_net_connerror)));
        assertTrue(page.isFinishing());
    }
}
