/*
 * Checks that CloseCashierActionHandler reports the close outcome to a host implementing
 * PageChangeCallback. Each close action returns true and adds one page index to the host's list,
 * whether it is parsed from server JSON, built with insCloseCashier, or null.
 */
package com.didi.global.fintech.cashier.core.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cashier.view.PageChangeCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloseCashierActionHandlerTest {

    /**
     * Records each page index it is told about, in call order, so the test can compare the whole
     * sequence at once.
     */
    public static class HostActivity extends FragmentActivity implements PageChangeCallback {
        final List<Integer> pages = new ArrayList<>();

        @Override
        public void onPageChanged(int pageIndex) {
            pages.add(pageIndex);
        }
    }

    @Test
    public void closeActionFromTheServerReportsSuccessOrFailureToTheHost() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        CashierAction fromServer = new Gson().fromJson(
                "{\"action\":\"close_cashier\",\"action_data\":{\"callback_status\":\"success\"}}",
                CashierAction.class);

        CloseCashierActionHandler handler = new CloseCashierActionHandler();
        assertTrue(handler.handle(host, fromServer));
        assertTrue(handler.handle(host, CashierAction.insCloseCashier("cancel")));
        assertTrue(handler.handle(host, null));

        // The success status maps to 1, and both the cancel action and the null action map to 2.
        assertEquals(List.of(1, 2, 2), host.pages);
    }
}
