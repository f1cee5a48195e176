/*
 * Checks the confirm_pay route: the registry opens GlobalCashierConfirmPayActivity for result, and
 * the page built from that same intent renders the action's title, content and buttons. The last
 * handleAction argument is an id that travels on the intent as args_unique_id. An action without
 * action_data is refused and starts nothing.
 */
package com.didi.global.fintech.cashier.core.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.core.GlobalCashierConfirmPayActivity;
import com.didi.global.fintech.cashier.core.R;
import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import cashier.handlers.CashierHandlerRegistry;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfirmPayActionTest {

    /**
     * Two buttons are sent, but the test only checks that the type 1 text lands on btn_confirm.
     */
    private static final String CONFIRM = "{\"action\":\"confirm_pay\",\"action_data\":{"
            + "\"page_title\":\"Confirm\",\"content\":\"Pay R$ 10 with balance\","
            + "\"buttons\":[{\"type\":\"1\",\"text\":\"Pay now\"},{\"type\":\"2\",\"text\":\"Back\"}]}}";

    @Test
    public void confirmPayActionOpensTheConfirmPageShowingTheActionData() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction action = new Gson().fromJson(CONFIRM, CashierAction.class);

        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(activity, activity, activity,
                action, new CashierParam(), "entry-1"));

        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GlobalCashierConfirmPayActivity.class.getName(), started.intent.getComponent().getClassName());
        // The confirm page is started for result with request code 200, and the last handleAction
        // argument, entry-1, comes back as the args_unique_id extra.
        assertEquals(200, started.requestCode);
        assertEquals("entry-1", started.intent.getStringExtra("args_unique_id"));

        // Builds the confirm page from the captured intent, so the page reads exactly the extras
        // the handler packed.
        GlobalCashierConfirmPayActivity page =
                Robolectric.buildActivity(GlobalCashierConfirmPayActivity.class, started.intent).setup().get();
        assertEquals("Confirm", ((TextView) page.findViewById(R.id.tv_page_title)).getText().toString());
        assertEquals("Pay R$ 10 with balance", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
        TextView confirm = page.findViewById(R.id.btn_confirm);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertEquals("Pay now", confirm.getText().toString());
        // Cancel finishes the page; whatever result it sets is not checked here.
        page.findViewById(R.id.btn_cancel).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aConfirmPayActionWithoutDataOpensNothing() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"confirm_pay\"}", CashierAction.class);

        // With no action_data the handler returns false, and no activity of any kind is started.
        assertFalse(CashierHandlerRegistry.INSTANCE.handleAction(activity, activity, activity,
                action, new CashierParam(), "entry-1"));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
