package com.didi.global.fintech.cashier.core.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.didi.payment.base.sign.ui.guide.ChannelSignRenderActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import cashier.handlers.CashierHandlerRegistry;

/**
 * An "expire_resign" action from the cashier (CashierHandlerRegistry -> ExpireResignActionHandler)
 * for a guided channel (245/265/278) signs again through the channel authorization page
 * (ChannelSignRenderActivity), which gets the action's channel, the resign source 31, the scope and
 * the extra sign info.
 * Own sandbox (instrumentedPackages): the handler registry and the cashier facade live once per process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"cashier.handlers", "com.didi.global.fintech.cashier.user.facade", "com.didi.payment.base.sign.ui.guide"})
public class ExpireResignActionTest {

    @Test
    public void theExpireResignActionOpensTheChannelAuthorizationPageForTheChannel() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"expire_resign\",\"action_data\":{"
                + "\"channel_id\":245,\"biz_scope\":\"ride\",\"sign_extra_info\":\"e-1\"}}", CashierAction.class);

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
        assertEquals(ChannelSignRenderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(245, started.getIntExtra("channel_id", 0));
        assertEquals(31, started.getIntExtra("source_id", 0));
        assertEquals("ride", started.getStringExtra("biz_scope"));
        assertEquals("e-1", started.getStringExtra("sign_extra_info"));
    }
}
