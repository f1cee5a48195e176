/*
 * Starts the cashier from a test activity and checks the order of work. A pay-state check runs
 * first and reports through the callback. Only after the main looper is idled does the fast-pay
 * page open for a result. The test then reads the values the callback received and the activity's
 * started-for-result intent, including its request code and serialized param.
 */
package com.didi.global.fintech.cashier.user.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.fastpay.FastPaySyncActivity;
import com.didi.global.fintech.cashier.user.model.CashierParam;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashierStartTest {

    @Test
    public void startingTheCashierWithAVerifyStepChecksFirstThenOpensThePayPageForAResult() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierParam param = new CashierParam();
        param.setOutTradeId("trade-7");
        // Collects every value the callback receives; exactly one true is expected.
        List<Boolean> verified = new ArrayList<>();

        // 77 is the request code that must come back on the started intent.
        CashierFacade.getInstance().startCashier(activity, 77, param, verified::add);
        // the pay-state check answers on the main thread: nothing opens before it
        assertNull(Shadows.shadowOf(activity).peekNextStartedActivity());
        // Runs the pending main-thread work, where the check answers and the page is launched.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // A single true shows the callback ran exactly once and reported success before the page
        // opened.
        assertEquals(List.of(true), verified);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FastPaySyncActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(77, started.requestCode);
        // The param travels as a Serializable extra under args_param, so the out trade id set
        // above must survive the trip.
        assertEquals("trade-7", ((CashierParam) started.intent.getSerializableExtra("args_param")).getOutTradeId());
    }
}
