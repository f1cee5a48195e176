/*
 * Opens the freeze alert route after placing a frozen account in the shared account holder. It
 * then checks the alert's title, message and button labels, and that the positive button closes
 * the alert and opens the landing page. The freeze status is the only input that varies: statuses
 * 3 and 1 are expected to give different positive labels, while the negative label is checked only
 * for status 3. The account must be set before the route starts, because the alert's texts come
 * from it.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import router.UrlRouter;

@RunWith(RobolectricTestRunner.class)
public class HomeFreezeRouteTest {

    /**
     * Builds the account from JSON with the given status, a title, a subtitle and a landing URL.
     * It then starts the route, drains the main looper, and returns the newest alert dialog, which
     * is null if none was shown.
     */
    private AlertDialog openAlert(Activity activity, int freezeStatus) {
        WalletAccount.setAccount(new Gson().fromJson("{\"freezeInfo\":{\"freezeStatus\":" + freezeStatus
                + ",\"title\":\"Account frozen\",\"subTitle\":\"Your balance is on hold\","
                + "\"dialogData\":{\"landingUrl\":\"dhttps://wallet.example/unfreeze\"}}}", Account.class));
        UrlRouter.build("didiglobal://wallet/ddw_freeze_alert").start(activity);
        ShadowLooper.idleMainLooper();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theFreezeAlertShowsTheAccountsFreezeAndUnlockOpensItsPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = openAlert(activity, 3);
        assertTrue(dialog.isShowing());
        // The shadow exposes the title and message that the dialog was built with.
        ShadowAlertDialog shadow = Shadows.shadowOf(dialog);
        assertEquals("Account frozen", shadow.getTitle().toString());
        assertEquals("Your balance is on hold", shadow.getMessage().toString());
        // Status 3 (can be unlocked now) names the positive button "unlock now".
        assertEquals(activity.getString(com.didi.payment.wallet.R.string.GRider_5k_Unlock_now_vhBM),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(activity.getString(com.didi.payment.wallet.R.string.GRider_reminder_Confirmation_norO),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // Expected to dismiss the alert and open the landingUrl, with its leading d dropped.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WalletWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://wallet.example/unfreeze",
                ((WebModel) intent.getSerializableExtra(WalletWebActivity.WEB_MODEL)).url);
    }

    @Test
    public void anotherFreezeOffersTheDetails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Status 1 is expected to give the details label, read here from the wallet module's
        // resources.
        AlertDialog dialog = openAlert(activity, 1);
        assertEquals(activity.getString(com.didi.payment.wallet.R.string.GRider_Unfreeze_Details_cscc),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
