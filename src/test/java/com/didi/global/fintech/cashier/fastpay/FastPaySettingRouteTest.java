/*
 * Checks that the fastpay_setting route starts FastPaySettingActivity for a result, with request
 * code 10001 and a FastPayParam under args_param. It then builds the page from that intent and
 * presses back before any switch. The result must be RESULT_OK with is_open_success false and
 * fast_pay_status equal to the value of FastPayStatus.UNKNOWN.
 */
package com.didi.global.fintech.cashier.fastpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.didi.global.fintech.cashier.fastpay.consts.FastPayStatus;
import com.didi.global.fintech.cashier.user.model.FastPayParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import router.UrlRouter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FastPaySettingRouteTest {

    @Test
    public void theFastPayRouteOpensTheSettingPageForAResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The start is only recorded on the activity's shadow, so the started intent can be
        // inspected below.
        UrlRouter.build("99pay://wallet/fastpay_setting").start(activity);

        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(FastPaySettingActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(10001, started.requestCode);
        assertTrue(started.intent.getSerializableExtra("args_param") instanceof FastPayParam);

        // the page opens; leaving it before any switch reports fast pay as not opened
        FastPaySettingActivity page = Robolectric.buildActivity(FastPaySettingActivity.class, started.intent).setup().get();
        // Leaves the page right after setup, before any switch request.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The default is true, so a missing extra fails the check as well.
        assertFalse(shadow.getResultIntent().getBooleanExtra("is_open_success", true));
        // The status extra must be the string value of FastPayStatus.UNKNOWN.
        assertEquals(FastPayStatus.UNKNOWN.getValue(), shadow.getResultIntent().getStringExtra("fast_pay_status"));
    }
}
