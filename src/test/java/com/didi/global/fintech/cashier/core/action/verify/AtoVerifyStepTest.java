package com.didi.global.fintech.cashier.core.action.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.didiglobal.pay.rcv.util.RcvResult;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cashier.handlers.CashierHandlerRegistry;
import riskcontrol.RiskControlLauncher;

/**
 * The ATO step of a cashier verify chain (CashierHandlerRegistry -> MultiVerifyActionHandler ->
 * AtoDomainVerifyHandler) opens the risk-check page on the action's domain; the token that page
 * answers goes on to the pay page as the chain's 3DS id. Runs under the app's own application,
 * whose init sets the cashier up and follows the top activity the risk check starts from.
 */
@RunWith(RobolectricTestRunner.class)
public class AtoVerifyStepTest {

    @Test
    public void theRiskChecksTokenGoesOnToThePayPage() {
        MultiVerifyActionTest.PayActivity page = Robolectric.buildActivity(MultiVerifyActionTest.PayActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"verify\",\"action_data\":{\"session_id\":\"s-2\","
                + "\"verify_items\":[\"atoDomain\"],\"ato_domain\":{\"sessionId\":\"ato-1\"}}}",
                CashierAction.class);

        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(page, page, page, action, new CashierParam(), "scene"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent opened = Shadows.shadowOf(page).getNextStartedActivity();
        RiskControlLauncher.Companion.getLiveData().setValue(new RcvResult.Success("ato-token"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(opened);
        assertEquals("com.didiglobal.pay.rcv.ui.RCVActivity", opened.getComponent().getClassName());
        assertNotNull(page.passed);
        assertEquals("ato-token", page.passed.getThreedsId());
        assertNull(page.failure);
    }
}
