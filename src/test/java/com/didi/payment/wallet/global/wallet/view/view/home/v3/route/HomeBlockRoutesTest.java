/*
 * Starts two home block routes from a bare activity and reads the dialogs they show by searching
 * each dialog's view tree for text. The cash-in block gets its texts and link as extras, and its
 * button must close the dialog and open the link. The KYC pre-block takes its texts from the
 * shared account set beforehand and opens the product URL from the query once the dialog is
 * dismissed with its cancel button. A repeated call opens the product URL at once. openedUrl turns
 * the next started intent into its web URL, or null.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.payment.base.view.webview.WalletWebActivity;
import com.didi.payment.base.view.webview.WebModel;
import com.didi.payment.wallet.global.wallet.view.view.home.WalletAccount;
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.Account;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import router.UrlRouter;

/** The wallet home's block pop-ups: the cash-in block of the penalty center and the KYC pre-block. */
@RunWith(RobolectricTestRunner.class)
public class HomeBlockRoutesTest {

    /**
     * Depth-first search that returns the first TextView with exactly this text, or null; chained
     * calls on a missing text fail with a NullPointerException.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) {
                TextView found = findText(group.getChildAt(k), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Pops the next started intent: it returns null when nothing was started, otherwise the intent
     * must be the wallet web page and its model's url is returned. Each call consumes one intent,
     * so two calls in a row see different starts.
     */
    private static String openedUrl(Activity activity) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        assertEquals(WalletWebActivity.class.getName(), intent.getComponent().getClassName());
        return ((WebModel) intent.getSerializableExtra(WalletWebActivity.WEB_MODEL)).url;
    }

    @Test
    public void theCashInBlockShowsItsNoticeAndTheButtonOpensTheLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Title, subtitle, button label and link go in as plain extras, and the test finds the
        // subtitle and the button by these exact strings.
        UrlRouter.build("didiglobal://wallet/penalty_cashin_block").putExtra("title", "Cash-in blocked")
                .putExtra("subtitle", "Settle your penalty first").putExtra("button", "See penalty")
                .putExtra("link", "dhttps://wallet.example/penalty").start(activity);
        ShadowLooper.idleMainLooper();

        Dialog drawer = ShadowDialog.getLatestDialog();
        assertTrue(drawer.isShowing());
        View root = drawer.getWindow().getDecorView();
        assertNotNull(findText(root, "Settle your penalty first"));
        // Taps are debounced against the time since boot, which a device has long passed.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        // Tapping the labelled button is expected to dismiss the drawer and open the link, with
        // its leading d dropped in the opened URL.
        findText(root, "See penalty").performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(drawer.isShowing());
        assertEquals("https://wallet.example/penalty", openedUrl(activity));
    }

    @Test
    public void aKycPreBlockAsksOnceADayBeforeTheProductOpens() {
        // Sets the shared account that the pre-block route reads: hasPreBlock true, a title, a
        // description, a confirm button with its own link, and a cancel button with only a label.
        WalletAccount.setAccount(new Gson().fromJson("{\"disposalInfo\":{\"hasPreBlock\":true,"
                + "\"title\":\"Verify your identity\",\"desc\":\"Soon this product needs KYC\","
                + "\"confirmBtn\":{\"label\":\"Verify now\",\"link\":\"dhttps://wallet.example/kyc\"},"
                + "\"cancelBtn\":{\"label\":\"Next time\"}}}", Account.class));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The id and the URL-encoded product link go in the query; the product link is expected to
        // open decoded and without its leading d.
        String route = "didiglobal://wallet/ddw_kyc_preblock?id=sku-9&url=dhttps%3A%2F%2Fwallet.example%2Fsku";
        UrlRouter.build(route).start(activity);
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing has been started while the dialog is up.
        assertNull(openedUrl(activity));
        View root = dialog.getWindow().getDecorView();
        assertNotNull(findText(root, "Soon this product needs KYC"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        // Cancel is tapped rather than confirm, and the product page still opens afterwards.
        findText(root, "Next time").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("https://wallet.example/sku", openedUrl(activity));

        // Asked already today: the product opens at once.
        UrlRouter.build(route).start(activity);
        ShadowLooper.idleMainLooper();
        // The latest dialog is still the first one, so the repeated call shows no new dialog.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals("https://wallet.example/sku", openedUrl(activity));
    }
}
