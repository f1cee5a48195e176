package com.didi.payment.base.sign.backhandler;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.base.sign.SignNavigator;
import com.didi.payment.base.sign.IChannelSignHost;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/*
 * The Nequi bind step the cashier opens after the Nequi authorization page
 * (SignNavigator.openNequiBindBank, route .*://landscape/bindbank/nequi_online, NequiQueryHandler):
 * for a signed-in driver it polls the sign server for the sign's result; when the server can't be
 * reached the sign page says so in the Nequi drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class NequiQueryRouteTest {

    /** A page that hosts the sign flow, as the cashier's pay-method page does. */
    public static class SignHostPage extends FragmentActivity implements IChannelSignHost {
    }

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
    public void theBindStepPollsTheSignAndReportsAnUnreachableServer() throws Exception {
        // the driver is signed in here as the login keeps a sign-in (its login store)
        store.LoginStore.getInstance().setToken("ticket-1");
        try {
            SignHostPage page = Robolectric.buildActivity(SignHostPage.class).setup().get();
            SignNavigator.openNequiBindBank(page, 261, "sign-1", "food", 29, null);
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
