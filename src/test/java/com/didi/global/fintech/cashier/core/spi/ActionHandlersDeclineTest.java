/*
 * Checks that three action handlers return false for actions they don't take: an open-URL action,
 * a sofi_open_account action without action_data, and null. Only return values are asserted, not
 * side effects.
 */
package com.didi.global.fintech.cashier.core.spi;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionHandlersDeclineTest {

    /**
     * The constructor reference builds a new, empty store on each getViewModelStore call.
     */
    private final ViewModelStoreOwner owner = ViewModelStore::new;

    @Test
    public void handlersLeaveActionsOfOtherKindsAndSofiActionsWithoutData() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction openUrl = CashierAction.insOpenUrl("https://wallet.example/help");
        // Parsed without action_data, so the action kind matches but there is nothing to act on.
        CashierAction sofiWithoutData = new Gson().fromJson("{\"action\":\"sofi_open_account\"}", CashierAction.class);

        assertFalse(new SofiOpenAccountActionHandler().handle(activity, openUrl));
        assertFalse(new SofiOpenAccountActionHandler().handle(activity, sofiWithoutData));
        assertFalse(new SofiOpenAccountActionHandler().handle(activity, null));
        // The installment handler also gets null for its two other arguments.
        assertFalse(new ChooseInstallmentActionHandler().handle(activity, owner, null, null, openUrl));
        assertFalse(new UpdateCardInfoActionHandler().updateCardInfo(activity, openUrl));
        assertFalse(new UpdateCardInfoActionHandler().updateCardInfo(activity, null));
    }
}
