/*
 * Opens the penalty address route from a plain activity and checks the address drawer dialog it
 * shows. The test checks its title and text, that a second open while it shows keeps the same
 * dialog, and that its button closes it and starts WalletWebActivity with the button URL. open
 * starts the route and drains the main looper so the dialog exists before assertions. A popup info
 * without a title shows no dialog.
 */
package com.didi.payment.base.penalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.payment.base.view.webview.WalletWebActivity;
import com.didi.payment.base.view.webview.WebModel;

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

@RunWith(RobolectricTestRunner.class)
public class PenaltyAddressRouteTest {

    /**
     * The deep link the route answers to; each test starts it with an AddressPopupInfo under the
     * addressPopupInfo extra.
     */
    private static final String ROUTE = "didiglobal://wallet/ddw_penalty_force_address";

    /**
     * Depth-first search that returns the first TextView whose text equals text, or null when none
     * does, so the caller can click it.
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

    private static void open(Activity activity, AddressPopupInfo info) {
        UrlRouter.build(ROUTE).putExtra("addressPopupInfo", info).start(activity);
        // Draining the main looper lets any posted work, such as showing the drawer, run before
        // the test looks for it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theAddressDrawerAsksOnceAndItsButtonOpensTheAddressForm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The fifth and sixth arguments are the button text and button URL that the test later
        // clicks and expects in the started page.
        open(activity, new AddressPopupInfo("Confirm your address", "We need it to release your balance",
                "req-1", "gov-1", "Add address", "dhttps://wallet.example/address", null));

        Dialog drawer = ShadowDialog.getLatestDialog();
        assertTrue(drawer.isShowing());
        View root = drawer.getWindow().getDecorView();
        assertNotNull(findText(root, "Confirm your address"));
        assertNotNull(findText(root, "We need it to release your balance"));

        // Only one address drawer at a time.
        open(activity, new AddressPopupInfo("Again", "Again", null, null, "Go", null, null));
        // The latest dialog is still the first one, so the second info did not produce a new
        // dialog.
        assertSame(drawer, ShadowDialog.getLatestDialog());

        // Taps are debounced against the time since boot, which a device has long passed.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        findText(root, "Add address").performClick();
        ShadowLooper.idleMainLooper();
        // The click dismisses the drawer before the next page is checked.
        assertFalse(drawer.isShowing());
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WalletWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://wallet.example/address",
                ((WebModel) intent.getSerializableExtra(WalletWebActivity.WEB_MODEL)).url);
    }

    @Test
    public void withoutATitleNoDrawerShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        open(activity, new AddressPopupInfo(null, "text", null, null, "Go", null, null));
        // A null title leaves no dialog at all, not just a hidden one.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
