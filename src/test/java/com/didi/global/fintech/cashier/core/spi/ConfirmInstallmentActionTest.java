/*
 * Drives confirm_installment actions through CashierHandlerRegistry against a bare
 * FragmentActivity, then inspects the PixCreditVM scoped to that activity and the latest
 * Robolectric dialog. One case checks that a plan confirmation enables the view model, keeps its
 * installment count and shows a popup. The other checks that a direct confirmation on a view model
 * that is already enabled opens no dialog.
 */
package com.didi.global.fintech.cashier.core.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.didi.global.fintech.cashier.core.vm.PixCreditVM;
import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cashier.handlers.CashierHandlerRegistry;

// runs under the app's own application, whose session the common params are read from
@RunWith(RobolectricTestRunner.class)
public class ConfirmInstallmentActionTest {

    /**
     * Wraps raw action_data JSON in a confirm_installment envelope; the data is spliced in
     * verbatim, so it must itself be valid JSON.
     */
    private static CashierAction action(String data) {
        return new Gson().fromJson("{\"action\":\"confirm_installment\",\"action_data\":" + data + "}",
                CashierAction.class);
    }

    @Test
    public void aPlanConfirmationOpensTheWebPopupAndKeepsThePeriodForThePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(activity, activity, activity,
                action("{\"url\":\"https://wallet.example/pix/credit\",\"installment_number\":6}"), null, null));

        // The same activity is the owner, so this is the instance the handler wrote to;
        // installment_number 6 arrives as a pending count of 6.
        PixCreditVM vm = new ViewModelProvider(activity).get(PixCreditVM.class);
        assertTrue(vm.getEnabled());
        assertEquals(6, vm.getPendingCount());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
    }

    @Test
    public void aDirectConfirmationIsShownOnlyOncePerCashier() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PixCreditVM vm = new ViewModelProvider(activity).get(PixCreditVM.class);
        // Enabled before the action runs; together with pix_credit_confirm_direct this leads the
        // handler to open no dialog.
        vm.setEnabled(true);

        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(activity, activity, activity,
                action("{\"url\":\"https://wallet.example/pix/credit\",\"pix_credit_confirm_direct\":true}"), null, null));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
