/*
 * Saves a token and uid so the login state reads as signed in. It then builds an activity that is
 * created but not started, attaches a pay-sync presenter that collects results, and passes a
 * sofi_pay action to its handler. Starting and resuming the activity stands for the return from
 * the other app, and no result may be sent.
 */
package com.didi.global.fintech.cashier.core;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.core.presenter.sync.GlobalCashierPaySyncPresenter;
import com.didi.global.fintech.cashier.core.spi.SofiPayActionHandler;
import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didiglobal.driver.core.support.config.ConfigManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import com.didi.global.fintech.cashier.base.module.result.CPayResult;

/**
 * A signed-in driver who comes back to the cashier from the SoFi app keeps the payment going: the
 * cashier asks the login module's sign-in state (3, signed in) and sends no cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class SofiPayReturnTest {

    @Test
    public void aSignedInDriverReturningFromSofiIsNotCancelled() {
        ConfigManager config = ConfigManager.getInstance();
        config.setToken("ticket-1");
        config.setUid("1001");
        // Saved before the presenter and handler run, so they see the stored session.
        config.save();
        // Only created here, so the later start and resume act as the return to the cashier.
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).create();
        FragmentActivity activity = page.get();
        List<CPayResult> results = new ArrayList<>();
        new GlobalCashierPaySyncPresenter(activity, activity, activity, "pay", results::add);
        CashierAction sofiPay = new Gson().fromJson(
                "{\"action\":\"sofi_pay\",\"action_data\":{\"inner_scheme\":\"99pay://one/sofi_pay?order=7\"}}",
                CashierAction.class);
        new SofiPayActionHandler().handle(activity, activity, sofiPay);

        page.start().resume();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // An empty list means neither a cancel nor any other result was sent.
        assertEquals(0, results.size());
    }
}
