/*
 * Dispatches an update_cpf cashier action through CashierHandlerRegistry and checks the CPF drawer
 * it opens, its formatting and validation, and that closing it reports no update. The close result
 * is read from the activity's MainVM through ViewModelProvider, so the handler and the test must
 * share that activity-scoped ViewModel. An action without action_data is expected to be refused
 * and to open nothing.
 */
package com.didi.global.fintech.cashier.mealvoucher.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.didi.global.fintech.cashier.core.vm.MainVM;
import com.didi.global.fintech.cashier.mealvoucher.R;
import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import cashier.handlers.CashierHandlerRegistry;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateCpfActionTest {

    @Test
    public void theCpfActionAsksForAValidCpfAndClosingReportsNoUpdate() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only card_index comes from the JSON; the payment name is set on the parsed action data
        // afterwards.
        CashierAction action = new Gson().fromJson("{\"action\":\"update_cpf\",\"action_data\":{"
                + "\"card_index\":\"c-1\"}}", CashierAction.class);
        action.getActionData().setPaymentName("Ticket");

        // The same activity fills all three context roles, and true means the handler accepted the
        // action.
        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(activity, activity, activity, action, null, null));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Fragment drawer = activity.getSupportFragmentManager().findFragmentByTag("update_cpf_dialog");
        assertNotNull(drawer);
        View view = drawer.requireView();
        EditText cpf = view.findViewById(R.id.et_cpf);
        View confirm = view.findViewById(R.id.btn_loading);
        assertFalse(confirm.isEnabled());

        // Eleven digits that the drawer rejects are still shown formatted as 000.000.000-00.
        // Confirm stays off and the error text becomes visible.
        cpf.setText("52998224726");
        assertEquals("529.982.247-26", cpf.getText().toString());
        assertFalse(confirm.isEnabled());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_cpf_error).getVisibility());

        // Changing only the last digit gives a CPF the drawer accepts. Confirm turns on and the
        // error text is hidden again.
        cpf.setText("52998224725");
        assertTrue(confirm.isEnabled());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.tv_cpf_error).getVisibility());

        view.findViewById(R.id.iv_close).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("update_cpf_dialog"));
        // FALSE on MainVM's status means the drawer was closed without an update.
        assertEquals(Boolean.FALSE, new ViewModelProvider(activity).get(MainVM.class).getStatusLiveData().getValue().take());
    }

    @Test
    public void aCpfActionWithoutDataShowsNothing() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"update_cpf\"}", CashierAction.class);

        // false here means the action was not handled; the idle below confirms that no drawer was
        // added later.
        assertFalse(CashierHandlerRegistry.INSTANCE.handleAction(activity, activity, activity, action, null, null));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("update_cpf_dialog"));
    }
}
