package com.didi.global.fintech.cashier.core.spi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.didi.global.fintech.cashier.core.vm.GooglePayVM;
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
public class GooglePayActionTest {

    @Test
    public void aGooglePayActionOnADeviceThatCannotPayFinishesWithoutOpeningTheSheet() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"google_pay\",\"action_data\":{"
                + "\"supported_auth_methods\":[\"PAN_ONLY\",\"CRYPTOGRAM_3DS\"],\"supported_networks\":\"VISA/MASTERCARD\","
                + "\"public_key\":\"pk\",\"merchant_name\":\"99\",\"country_code\":\"BR\",\"currency_code\":\"BRL\","
                + "\"amount\":\"12.00\"}}", CashierAction.class);
        GooglePayVM vm = new ViewModelProvider(activity).get(GooglePayVM.class);

        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(activity, activity, activity, action, null, null));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(vm.getFinishEventLiveData().getValue());
        assertNull(vm.getLaunchEventLiveData().getValue());
    }

    @Test
    public void aGooglePayActionWithoutDataIsNotHandled() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"google_pay\"}", CashierAction.class);

        assertFalse(CashierHandlerRegistry.INSTANCE.handleAction(activity, activity, activity, action, null, null));
        assertNull(new ViewModelProvider(activity).get(GooglePayVM.class).getFinishEventLiveData().getValue());
    }
}
