/*
 * Checks that startPayForResult, when the pay server cannot be reached, runs through a headless
 * fragment and reports a final CashierState. CashierFacade is initialized first with a fixed
 * CashierConfig; the pay is then started on a plain activity and the pay service fragment must be
 * found under its tag. The test polls until the callback has delivered a state, waits a little
 * longer, then checks the last state and that the fragment was removed.
 */
package com.didi.global.fintech.cashier.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.user.facade.CashierConfig;
import com.didi.global.fintech.cashier.user.facade.CashierFacade;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.didi.global.fintech.cashier.user.theme.ThemeType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import state.CashierState;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeadlessPayTest {

    @Test
    public void aPayForResultRunsHeadlessAndReportsItsOutcomeWhenThePayServerCannotBeReached()
            throws InterruptedException {
        // init runs before startPayForResult; the anonymous config gives fixed user, token,
        // locale, device and location values.
        CashierFacade.getInstance().init(RuntimeEnvironment.getApplication(), ThemeType.THEME_99, new CashierConfig() {
            public String getUid() { return "7"; }
            public String getCityId() { return "55000199"; }
            public String getLocale() { return "pt-BR"; }
            public String getToken() { return "token"; }
            public String getDeviceId() { return "device"; }
            public String getSUUID() { return "suuid"; }
            public double getLat() { return -23.5; }
            public double getLng() { return -46.6; }
            public String getLanguage() { return "pt-BR"; }
            public String getCountry() { return "BR"; }
            public String getUUID() { return "uuid"; }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierParam param = new CashierParam();
        param.setOutTradeId("trade-1");
        List<CashierState> results = new ArrayList<>();

        // results::add keeps every CashierState in arrival order, so the last element is the final
        // outcome.
        CashierFacade.getInstance().startPayForResult(activity, param, results::add);
        // Runs the pending fragment commit now so the tag lookup below can see the fragment.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager()
                .findFragmentByTag("com.didi.global.fintech.cashier.core.pay_service_fragment_tag"));

        // Up to about 10 s, 100 tries at 100 ms, idling the main looper each time so posted
        // callbacks run.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // Extra wait after the first state so any later state and the fragment's removal are also
        // delivered before the checks.
        Thread.sleep(500);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // the failed request ends the pay as failed (status 3)
        assertFalse(results.isEmpty());
        assertEquals(3, results.get(results.size() - 1).getStatus());
        // Once the pay has ended no fragment may remain under that tag.
        assertNull(activity.getSupportFragmentManager()
                .findFragmentByTag("com.didi.global.fintech.cashier.core.pay_service_fragment_tag"));
    }
}
