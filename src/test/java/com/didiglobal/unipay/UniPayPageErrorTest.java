/*
 * Builds the payment page from a hand-made intent, then posts two pay errors on the default
 * EventBus while the page is live and checks the page after each post. The page must already be
 * subscribed when setup() returns, or the posts would not reach it.
 */
package com.didiglobal.unipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.didi.unifiedPay.component.model.PayErrorEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/*
 * While the UniPay page shows, a pay error posted on the event bus ends it as failed (code 3) only
 * for error 1059; other errors leave the page open.
 */
@RunWith(RobolectricTestRunner.class)
public class UniPayPageErrorTest {

    @Test
    public void payError1059EndsThePageAsFailed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnipayEntranceActivity.class);
        // The page reads its order from the uni_pay_param extra as a JSON string; no version or
        // sign is given here.
        intent.putExtra("uni_pay_param", "{\"outTradeId\":\"T7\",\"sid\":\"global_driver\"}");
        UnipayEntranceActivity page = Robolectric.buildActivity(UnipayEntranceActivity.class, intent).setup().get();

        EventBus.getDefault().post(new PayErrorEvent(1001, "other"));
        assertFalse(page.isFinishing());

        EventBus.getDefault().post(new PayErrorEvent(1059, "declined"));
        assertTrue(page.isFinishing());
        // Failure is still RESULT_OK. The outcome rides in the code, errCode and message extras,
        // and the last two are copied from the event.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(3, result.getIntExtra("code", 0));
        assertEquals(1059, result.getIntExtra("errCode", 0));
        assertEquals("declined", result.getStringExtra("message"));
    }
}
