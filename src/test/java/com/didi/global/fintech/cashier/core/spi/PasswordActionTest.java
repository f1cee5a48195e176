/*
 * Sends password actions through CashierHandlerRegistry. When action_data says no password is set
 * (is_set 0) for the CHECK_OUT scene, a GlobalCashierDrawer is added under the tag
 * _global_cashier_dialog. With no action_data the action is refused and no such fragment appears.
 */
package com.didi.global.fintech.cashier.core.spi;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.cashier.lib.ui.GlobalCashierDrawer;
import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cashier.handlers.CashierHandlerRegistry;

// runs under the app's own application, whose service table supplies the password certifier
@RunWith(RobolectricTestRunner.class)
public class PasswordActionTest {

    /**
     * Splices raw action_data JSON into a password action envelope.
     */
    private static CashierAction action(String data) {
        return new Gson().fromJson("{\"action\":\"password\",\"action_data\":" + data + "}", CashierAction.class);
    }

    @Test
    public void aPayerWithoutAPasswordIsOfferedTheSetupDrawer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(activity, activity, activity,
                action("{\"is_set\":0,\"scene\":\"CHECK_OUT\"}"), null, null));
        // The drawer is added through a fragment transaction, so the main looper is drained before
        // looking it up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("_global_cashier_dialog");
        assertTrue(shown instanceof GlobalCashierDrawer);
        assertTrue(shown.isAdded());
    }

    @Test
    public void aPasswordActionWithoutDataShowsNothing() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        assertTrue(!CashierHandlerRegistry.INSTANCE.handleAction(activity, activity, activity,
                new Gson().fromJson("{\"action\":\"password\"}", CashierAction.class), null, null));
        // Drained here as well, so a pending transaction cannot hide a drawer that the refused
        // action would have shown.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("_global_cashier_dialog"));
    }
}
