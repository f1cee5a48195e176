package com.didi.global.fintech.cashier.core.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import cashier.handlers.CashierHandlerRegistry;

/**
 * A "sign_up" action from the cashier (CashierHandlerRegistry -> SignUpActionHandler, registered
 * for SignUpHandler) opens the wallet's top-up channel route, which lands on the Flutter top-up
 * page. The app's own init sets the cashier up (global driver theme, not latour).
 * Own sandbox (instrumentedPackages): the handler registry and the cashier facade live once per process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"cashier.handlers", "com.didi.global.fintech.cashier.user.facade", "com.didi.global.fintech.cashier.core.spi"})
public class SignUpActionTest {

    @Test
    public void theSignUpActionOpensTheWalletTopUpPage() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"sign_up\"}", CashierAction.class);

        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(page, page, page, action, new CashierParam(), null));

        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            started = Shadows.shadowOf(page).getNextStartedActivity();
            if (started == null) {
                Thread.sleep(20);
            }
        }
        assertNotNull(started);
        assertEquals("com.didi.flutter.nacho.NachoFlutterActivity", started.getComponent().getClassName());
        String route = started.getStringExtra("route");
        assertTrue(route, route.startsWith("/wallet_topup_main?"));
    }
}
