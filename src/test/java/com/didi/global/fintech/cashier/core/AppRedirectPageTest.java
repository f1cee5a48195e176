package com.didi.global.fintech.cashier.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.didi.global.fintech.cashier.core.vm.AppToRedirectActionVM;
import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.ui.R;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import cashier.handlers.CashierHandlerRegistry;

/*
 * The app_to_app_redirect action opens the redirect page (globalcashier://core/redirect): it shows
 * the bank's card and the waiting circle, opens the bank app by the action's deep link, and the
 * header's close leaves the page with the pay still going on, which the cashier hears as a
 * cancelled redirect (2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppRedirectPageTest {

    @Test
    public void theRedirectPageOpensTheBankAppAndItsCloseTellsTheCashier() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"app_to_app_redirect\",\"action_data\":"
                + "{\"redirect_url\":\"bankapp://pay?order=77\",\"org_id\":\"9\"}}", CashierAction.class);
        CashierParam param = new CashierParam();
        param.setOutTradeId("trade-77");

        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(host, host, host, action, param, "entry-1"));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(GlobalCashierRedirectActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("open", started.intent.getStringExtra("args_status"));

        GlobalCashierRedirectActivity page =
                Robolectric.buildActivity(GlobalCashierRedirectActivity.class, started.intent).setup().get();
        // "open": the route to the bank shows, the download button does not, the circle counts down
        assertEquals(View.VISIBLE, page.findViewById(R.id.v_brand).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.btn_download).getVisibility());
        TextView circle = page.findViewById(R.id.trans_pay_result_circleloading_view);
        assertEquals("30s", circle.getText().toString());

        // the bank app is opened by the deep link a moment later
        Intent bank = null;
        for (int i = 0; i < 80 && bank == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(page).getNextStartedActivity();
            }
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                bank = next;
            }
        }
        assertNotNull(bank);
        assertEquals("bankapp://pay?order=77", bank.getDataString());

        page.findViewById(R.id.iv_close).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());

        shadowOf(host).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        AppToRedirectActionVM vm = new ViewModelProvider(host).get(AppToRedirectActionVM.class);
        assertEquals(Integer.valueOf(2), vm.getRedirectActionLiveData().getValue().take());
    }
}
