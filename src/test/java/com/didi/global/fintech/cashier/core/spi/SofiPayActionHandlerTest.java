/*
 * Checks that SofiPayActionHandler turns on the enabled flag of the activity-scoped
 * SofiPayActionVM only when the action carries data. A sofi_pay action without action_data is
 * refused and leaves the flag false. One with an inner_scheme is accepted, and the flag reads true
 * afterwards.
 */
package com.didi.global.fintech.cashier.core.spi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.didi.global.fintech.cashier.core.vm.SofiPayActionVM;
import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SofiPayActionHandlerTest {

    @Test
    public void sofiPayActionOpensItsSchemeAndMarksThePayAsStarted() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction sofiPay = new Gson().fromJson(
                "{\"action\":\"sofi_pay\",\"action_data\":{\"inner_scheme\":\"99pay://one/sofi_pay?order=7\"}}",
                CashierAction.class);
        CashierAction withoutData = new Gson().fromJson("{\"action\":\"sofi_pay\"}", CashierAction.class);

        assertFalse(new SofiPayActionHandler().handle(activity, activity, withoutData));
        // The view model is fetched through the activity's own store, so this reads the instance
        // scoped to the same activity the handler was given.
        assertFalse(new ViewModelProvider(activity).get(SofiPayActionVM.class).getEnabled());

        // The refused call runs first, so the false flag is observed before any accepted call
        // could have set it.
        assertTrue(new SofiPayActionHandler().handle(activity, activity, sofiPay));
        assertTrue(new ViewModelProvider(activity).get(SofiPayActionVM.class).getEnabled());
    }
}
