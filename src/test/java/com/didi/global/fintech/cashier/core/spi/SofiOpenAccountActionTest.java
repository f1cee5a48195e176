/*
 * Passes one started FragmentActivity as all three page arguments of the registry's handleAction,
 * along with a sofi_open_account action whose action_data router field names a wallet installment
 * route. It then checks that the next started activity is InstallmentMainActivity. The started
 * intent is read straight after the call, with no looper idling, so the route must be resolved and
 * started synchronously.
 */
package com.didi.global.fintech.cashier.core.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.didi.payment.utilities.installment.InstallmentMainActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import cashier.handlers.CashierHandlerRegistry;

/**
 * A "sofi_open_account" action from the cashier (CashierHandlerRegistry -> SofiOpenAccountActionHandler,
 * registered for SofiOpenAccountHandler) opens the account-opening page its action data routes to.
 * Own sandbox (instrumentedPackages): the handler registry lives once per process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"cashier.handlers", "com.didi.global.fintech.cashier.model"})
public class SofiOpenAccountActionTest {

    @Test
    public void theActionOpensThePageItsDataRoutesTo() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The router value in action_data alone decides which page opens; the action carries
        // nothing else.
        CashierAction action = new Gson().fromJson("{\"action\":\"sofi_open_account\",\"action_data\":{"
                + "\"router\":\"didiglobal://wallet/ddw_installment_home\"}}", CashierAction.class);

        // An empty CashierParam is passed rather than null.
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(page, page, page, action, new CashierParam(), null));

        // getNextStartedActivity takes the recorded intent; null here would mean the handler
        // accepted the action but started nothing.
        Intent started = Shadows.shadowOf(page).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(InstallmentMainActivity.class.getName(), started.getComponent().getClassName());
    }
}
