/*
 * Starts the coupon create-order route with a trade ID and a router URL, and checks that the next
 * started activity is the cashier. The cashier must carry a parameter whose out trade ID is the
 * one passed in; the router URL is supplied but not checked.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.handler;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.didi.global.fintech.cashier.core.GlobalCashierTransActivity;
import com.didi.global.fintech.cashier.user.model.CashierParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import router.UrlRouter;

@RunWith(RobolectricTestRunner.class)
public class LuckyCouponOrderRouteTest {

    @Test
    public void theCouponOrderIsPaidInTheCashier() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/ddw_mx_create_order_action")
                .putExtra(WalletLuckyCouponCreateOrderHandler.KEY_OUT_TRADE_ID, "T-77")
                .putExtra(WalletLuckyCouponCreateOrderHandler.KEY_ROUTER_URL, "dhttps://wallet.example/coupon")
                .start(activity);
        // Idling the main looper runs any work the handler posted before the started intent is
        // read.
        ShadowLooper.idleMainLooper();
        Intent cashier = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(GlobalCashierTransActivity.class.getName(), cashier.getComponent().getClassName());
        // The parameter is read from the args_param extra as a Serializable, so the cashier's key
        // and type must both match.
        CashierParam param = (CashierParam) cashier.getSerializableExtra("args_param");
        assertEquals("T-77", param.getOutTradeId());
    }
}
