package com.didi.payment.creditcard.nubank;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import router.UrlRouter;

/*
 * The link Nubank opens after the driver authorized the card (cashiernewsdk99://landscape/bindbank/nubank,
 * NubankAuthBackHandler): for a signed-in driver it sends the returned code to the sign server; when
 * the server can't be reached the page on top says so in a drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class NubankAuthBackRouteTest {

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
    public void theBackLinkVerifiesTheCodeAndReportsAnUnreachableServer() throws Exception {
        // the driver is signed in here as the login keeps a sign-in (its login store)
        store.LoginStore.getInstance().setToken("ticket-1");
        try {
            FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            UrlRouter.build("cashiernewsdk99://landscape/bindbank/nubank?code=auth-1&state=sign-1").start(page);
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
                    page.getString(com.didi.payment.base.core.R.string.pay_base_network_error)));
        } finally {
            store.LoginStore.getInstance().clearLoginState();
        }
    }
}
