package com.didi.global.fintech.cashier.core.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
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
 * A "top_up" action from the cashier (CashierHandlerRegistry -> TopUpActionHandler, registered for
 * ActivityActionHandler) opens the wallet top-up route with the cashier's marks, which lands on the
 * Flutter top-up page. The app's own init sets the cashier up (global driver theme).
 * Own sandbox (instrumentedPackages): the handler registry and the cashier facade live once per process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"cashier.handlers", "com.didi.global.fintech.cashier.user.facade"})
public class TopUpActionTest {

    @Test
    public void theTopUpActionOpensTheWalletTopUpPageMarkedAsFromTheCashier() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"top_up\",\"action_data\":{"
                + "\"product_id\":\"p-7\",\"top_up_extra\":{\"pub_source\":\"ride_pay\"}}}", CashierAction.class);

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
        String route = started.getStringExtra("route");
        assertTrue(route, route.startsWith("/wallet_topup_main?"));
        Uri query = Uri.parse("x://y" + route);
        assertEquals("8", query.getQueryParameter("resource_id"));
        assertEquals("TRAVEL", query.getQueryParameter("sourceZone"));
        assertEquals("cashier_topup", query.getQueryParameter("pub_source"));
        assertEquals("ride_pay", query.getQueryParameter("source"));
        assertEquals("p-7", query.getQueryParameter("product_id"));
        assertEquals("1", query.getQueryParameter("if_from_checkout"));
    }
}
