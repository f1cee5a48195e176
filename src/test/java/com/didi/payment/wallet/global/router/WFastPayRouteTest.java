/*
 * Checks that the fast-pay setting route launches FastPaySettingActivity for a result, using the
 * request code WFastPayHandler.REQ_CODE_FAST_PAY_SETTING rather than a plain start.
 */
package com.didi.payment.wallet.global.router;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.didi.global.fintech.cashier.fastpay.FastPaySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import router.UrlRouter;

@RunWith(RobolectricTestRunner.class)
public class WFastPayRouteTest {

    @Test
    public void theFastPaySettingRouteOpensTheSettingPageForAResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/fastpay_setting").start(activity);
        // The for-result record pairs the launched intent with its request code, so both the
        // target class and the code can be asserted.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FastPaySettingActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(WFastPayHandler.REQ_CODE_FAST_PAY_SETTING, started.requestCode);
    }
}
