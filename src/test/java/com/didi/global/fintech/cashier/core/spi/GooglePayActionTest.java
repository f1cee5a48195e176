/*
 * Covers the google_pay action and GooglePayChecker. Under Robolectric a full action ends in
 * GooglePayVM's finish event without a launch event, so the payment sheet is never opened. An
 * action without data is not handled. The checker drops one payment entry from a pay-info response
 * before passing it on.
 */
package com.didi.global.fintech.cashier.core.spi;

import static org.junit.Assert.assertEquals;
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
import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import cashier.gpay.GooglePayChecker;
import cashier.handlers.CashierHandlerRegistry;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GooglePayActionTest {

    @Test
    public void aGooglePayActionOnADeviceThatCannotPayFinishesWithoutOpeningTheSheet() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Full payment request data: auth methods, networks as one slash-separated string, public
        // key, merchant, country, currency and amount.
        CashierAction action = new Gson().fromJson("{\"action\":\"google_pay\",\"action_data\":{"
                + "\"supported_auth_methods\":[\"PAN_ONLY\",\"CRYPTOGRAM_3DS\"],\"supported_networks\":\"VISA/MASTERCARD\","
                + "\"public_key\":\"pk\",\"merchant_name\":\"99\",\"country_code\":\"BR\",\"currency_code\":\"BRL\","
                + "\"amount\":\"12.00\"}}", CashierAction.class);
        // Fetched before the action, so the test holds the same activity-scoped instance the
        // handler posts to.
        GooglePayVM vm = new ViewModelProvider(activity).get(GooglePayVM.class);

        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(activity, activity, activity, action, null, null));
        // Drains posted main-looper work so any event the handler posts is delivered before the
        // LiveData values are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(vm.getFinishEventLiveData().getValue());
        assertNull(vm.getLaunchEventLiveData().getValue());
    }

    @Test
    public void aGooglePayActionWithoutDataIsNotHandled() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"google_pay\"}", CashierAction.class);

        assertFalse(CashierHandlerRegistry.INSTANCE.handleAction(activity, activity, activity, action, null, null));
        // No finish event either, so a refused action leaves the view model untouched.
        assertNull(new ViewModelProvider(activity).get(GooglePayVM.class).getFinishEventLiveData().getValue());
    }

    @Test
    public void aGooglePayItemWithoutNetworksIsDroppedFromThePayMethodList() {
        PayInfoResponse response = new Gson().fromJson("{\"payment_groups\":[{\"name\":\"cards\",\"payments\":["
                + "{\"channel_id\":150},{\"channel_id\":272}]}]}", PayInfoResponse.class);
        AtomicReference<PayInfoResponse> checked = new AtomicReference<>();

        // The callback is a Kotlin function type, hence the explicit Unit.INSTANCE return; the
        // asserts below assume it runs before checkAvailability returns.
        new GooglePayChecker().checkAvailability(response, r -> {
            checked.set(r);
            return kotlin.Unit.INSTANCE;
        });

        // One group survives with a single payment: channel 150 stays and channel 272 is removed.
        assertEquals(1, checked.get().getPaymentGroups().size());
        assertEquals(1, checked.get().getPaymentGroups().get(0).getPayments().size());
        assertEquals(Integer.valueOf(150), checked.get().getPaymentGroups().get(0).getPayments().get(0).getChannelId());
    }
}
