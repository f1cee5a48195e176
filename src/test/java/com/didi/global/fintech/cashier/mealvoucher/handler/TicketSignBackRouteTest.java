package com.didi.global.fintech.cashier.mealvoucher.handler;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import router.UrlRouter;

/*
 * The link the meal-voucher issuer opens after the driver authorized the channel
 * (cashiernewsdk99://landscape/sign/callback, TicketSignBackHandler): half a second later, for a
 * signed-in driver, it asks the sign server to verify the authorization of channel 258; when the
 * server can't be reached the page on top says so in a drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketSignBackRouteTest {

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
    public void theSignCallbackVerifiesTheMealVoucherAuthorizationAndReportsAnUnreachableServer() throws Exception {
        // the driver is signed in here as the login keeps a sign-in (its login store)
        store.LoginStore.getInstance().setToken("ticket-1");
        try {
            FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            UrlRouter.build("cashiernewsdk99://landscape/sign/callback?code=auth-1&state=sign-1").start(page);
            // the handler waits half a second before it verifies
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Dialog drawer = null;
            for (int i = 0; i < 200 && drawer == null; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                drawer = ShadowDialog.getLatestDialog();
                if (drawer == null) {
                    Thread.sleep(50);
                }
            }
            assertNotNull(drawer);
            assertTrue(shows(drawer.getWindow().getDecorView(),
                    page.getString(com.didi.payment.base.sign.R.string.Fintech_Payment_method_DgAX_aZHs)));
        } finally {
            store.LoginStore.getInstance().clearLoginState();
        }
    }
}
