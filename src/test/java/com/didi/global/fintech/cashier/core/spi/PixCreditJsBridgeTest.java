/*
 * Tests PixCreditJsBridge against a PixCreditVM held in a plain ViewModelStore, with no activity.
 * Saving a first repay day posts it as the view model's message and answers success, and the
 * period query answers with the view model's pending count. A missing owner or missing params
 * yields a fail result or a period of 0.
 */
package com.didi.global.fintech.cashier.core.spi;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.didi.global.fintech.cashier.core.vm.PixCreditVM;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PixCreditJsBridgeTest {

    /**
     * A hand-made owner; the bridge resolves the view model from it, so the test's instance and
     * the bridge's instance are the same.
     */
    private final ViewModelStore store = new ViewModelStore();
    private final ViewModelStoreOwner owner = new ViewModelStoreOwner() {
        @Override
        public ViewModelStore getViewModelStore() {
            return store;
        }
    };

    @Test
    public void repayDayFromThePageReachesTheScreenAndThePeriodGoesBack() throws Exception {
        PixCreditJsBridge bridge = new PixCreditJsBridge();
        PixCreditVM vm = new ViewModelProvider(owner).get(PixCreditVM.class);
        vm.setPendingCount(6);
        List<JSONObject> answers = new ArrayList<>();

        // Answers are collected in call order, and the asserts right after assume each callback
        // ran before its call returned.
        bridge.saveFirstRepayDay(owner, new JSONObject("{\"first_repay_day\":\"15\"}"), a -> {
            answers.add(a);
            return Unit.INSTANCE;
        });
        bridge.getInstallmentPeriod(owner, a -> {
            answers.add(a);
            return Unit.INSTANCE;
        });

        // The saved day shows up as the message value, and the period call reads back the count of
        // 6 set above.
        assertEquals("15", vm.getMessageLiveData().getValue().take());
        assertEquals("success", answers.get(0).getString("result"));
        assertEquals(6, answers.get(1).getInt("period"));
    }

    @Test
    public void withoutAScreenThePageIsToldItFailed() throws Exception {
        PixCreditJsBridge bridge = new PixCreditJsBridge();
        List<JSONObject> answers = new ArrayList<>();

        bridge.saveFirstRepayDay(null, new JSONObject(), a -> {
            answers.add(a);
            return Unit.INSTANCE;
        });
        bridge.saveFirstRepayDay(owner, null, a -> {
            answers.add(a);
            return Unit.INSTANCE;
        });
        bridge.getInstallmentPeriod(null, a -> {
            answers.add(a);
            return Unit.INSTANCE;
        });

        assertEquals("fail", answers.get(0).getString("result"));
        assertEquals("fail", answers.get(1).getString("result"));
        // A missing owner gives a period of 0 rather than a fail result.
        assertEquals(0, answers.get(2).getInt("period"));
    }
}
