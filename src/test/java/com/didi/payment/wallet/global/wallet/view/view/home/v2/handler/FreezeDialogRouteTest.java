/*
 * Opens the freeze dialog route with a freeze data object built by hand. It then checks the shown
 * alert's message and both button labels against the wallet's string resources. Finally it checks
 * that the positive button closes the dialog and opens the web page for the data's link. Status,
 * title, subtitle and link are all set, but of the texts only the subtitle is asserted.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import android.app.AlertDialog;

import com.didi.payment.base.view.webview.WalletWebActivity;
import com.didi.payment.base.view.webview.WebModel;
import com.didi.payment.commonsdk.basemodel.account.AccountFreezeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import router.UrlRouter;

/*
 * The freeze dialog route (freeze/dialog): the account's freeze data handed along shows as a
 * confirmation dialog whose buttons are the wallet's own texts; its positive button opens the
 * unblock page.
 */
@RunWith(RobolectricTestRunner.class)
public class FreezeDialogRouteTest {

    @Test
    public void theFrozenAccountDialogShowsTheFreezeAndLeadsToTheUnblockPage() {
        AccountFreezeData data = new AccountFreezeData();
        // With status 1, the positive label is expected to be the details string from the cashier
        // module's resources.
        data.freezeStatus = 1;
        data.title = "Account frozen";
        data.subTitle = "Your balance is on hold";
        data.link = "dhttps://wallet.example/unfreeze";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The data travels under the key extra, and idling the main looper lets the dialog show
        // before it is read.
        UrlRouter.build("didiglobal://wallet/freeze/dialog").putExtra("key", data).start(activity);
        ShadowLooper.idleMainLooper();

        // The latest dialog is cast to the platform AlertDialog, so the route must build that type
        // or the cast fails.
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Your balance is on hold", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(activity.getString(com.didi.payment.wallet_cashier.R.string.GRider_Unfreeze_Details_cscc),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(activity.getString(com.didi.payment.wallet.R.string.GRider_reminder_Confirmation_norO),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // A positive tap is expected to dismiss the dialog and start the web page, with the link's
        // leading d dropped.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WalletWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://wallet.example/unfreeze", ((WebModel) opened.getSerializableExtra(WalletWebActivity.WEB_MODEL)).url);
    }
}
