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

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import router.UrlRouter;

/*
 * The links an authorizing app opens after a channel was signed, and the Nequi bind step: for a
 * signed-in driver (as the login keeps a sign-in, in its login store) each asks the sign server to
 * verify the authorization or polls the sign's result; when the server can't be reached the page
 * on top says so in a drawer.
 * - AliPay (.*://landscape/bindbank/alipay, AliPaySignBackHandler);
 * - Nubank (cashiernewsdk99://landscape/bindbank/nubank, NubankAuthBackHandler);
 * - the meal-voucher issuer (cashiernewsdk99://landscape/sign/callback, TicketSignBackHandler),
 *   which waits half a second and verifies channel 258;
 * - Nequi (SignNavigator.openNequiBindBank, route .*://landscape/bindbank/nequi_online,
 *   NequiQueryHandler), from the page that hosts the sign flow.
 */
@RunWith(RobolectricTestRunner.class)
public class SignBackLinkRouteTest {

    /** A page that hosts the sign flow, as the cashier's pay-method page does. */
    public static class SignHostPage extends FragmentActivity implements IChannelSignHost {
    }

    private static final int UNREACHABLE = com.didi.payment.base.sign.R.string.Fintech_Payment_method_DgAX_aZHs;

    @Before
    public void signIn() {
        store.LoginStore.getInstance().setToken("ticket-1");
    }

    @After
    public void signOut() {
        store.LoginStore.getInstance().clearLoginState();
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

    private static void assertDrawerSays(FragmentActivity page, int text) throws InterruptedException {
        Dialog drawer = null;
        for (int i = 0; i < 200 && drawer == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            drawer = ShadowDialog.getLatestDialog();
            if (drawer == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull(drawer);
        assertTrue(shows(drawer.getWindow().getDecorView(), page.getString(text)));
    }

    private static FragmentActivity open(String link) {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UrlRouter.build(link).start(page);
        return page;
    }

    @Test
    public void aliPayBackLinkVerifiesTheAuthorizationAndReportsAnUnreachableServer() throws Exception {
        FragmentActivity page = open("globalonetravel://landscape/bindbank/alipay?authCode=auth-1&authState=sign-1&channel_id=223");
        assertDrawerSays(page, UNREACHABLE);
    }

    @Test
    public void nubankBackLinkVerifiesTheCodeAndReportsAnUnreachableServer() throws Exception {
        FragmentActivity page = open("cashiernewsdk99://landscape/bindbank/nubank?code=auth-1&state=sign-1");
        assertDrawerSays(page, com.didi.payment.base.core.R.string.pay_base_network_error);
    }

    @Test
    public void mealVoucherSignCallbackVerifiesTheAuthorizationAndReportsAnUnreachableServer() throws Exception {
        FragmentActivity page = open("cashiernewsdk99://landscape/sign/callback?code=auth-1&state=sign-1");
        // the handler waits half a second before it verifies
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertDrawerSays(page, UNREACHABLE);
    }

    @Test
    public void nequiBindStepPollsTheSignAndReportsAnUnreachableServer() throws Exception {
        SignHostPage page = Robolectric.buildActivity(SignHostPage.class).setup().get();
        SignNavigator.openNequiBindBank(page, 261, "sign-1", "food", 29, null);
        assertDrawerSays(page, UNREACHABLE);
    }
}
