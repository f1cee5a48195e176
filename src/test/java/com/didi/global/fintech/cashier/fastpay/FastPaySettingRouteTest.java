package com.didi.global.fintech.cashier.fastpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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

        UrlRouter.build("99pay://wallet/fastpay_setting").start(activity);

        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(FastPaySettingActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(10001, started.requestCode);
        assertTrue(started.intent.getSerializableExtra("args_param") instanceof FastPayParam);
    }
}
