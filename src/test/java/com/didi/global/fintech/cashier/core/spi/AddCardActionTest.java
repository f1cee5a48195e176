package com.didi.global.fintech.cashier.core.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.didi.global.fintech.cashier.base.sign.SignResultData;
import com.didi.global.fintech.cashier.base.sign.SignResultVM;
import com.didi.global.fintech.cashier.model.net.request.CashierAction;
import com.didi.global.fintech.cashier.user.model.CashierParam;
import com.didi.payment.creditcard.global.card.signlist.GlobalSignListActivity;
import com.didi.payment.creditcard.global.card.signlist.model.SignItemModel;
import com.didi.payment.creditcard.CreditCardConstant;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import cashier.handlers.CashierHandlerRegistry;

/**
 * An "add_card" action from the cashier whose add-payment info asks for its details
 * (CashierHandlerRegistry -> AddCardActionHandler, registered for AddCardHandler) opens the sign
 * list with those channels, marked as coming from the travel cashier; a card signed there comes
 * back to the cashier page's SignResultVM with its channel and card index. The app's own init sets
 * the cashier up (global driver theme, not latour).
 * Own sandbox (instrumentedPackages): the handler registry and the cashier facade live once per process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"cashier.handlers", "com.didi.global.fintech.cashier.user.facade", "com.didi.global.fintech.cashier.base.sign"})
public class AddCardActionTest {

    @Test
    public void anAddCardActionWithDetailsOpensTheSignListAndHandsTheSignedCardBack() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashierAction action = new Gson().fromJson("{\"action\":\"add_card\",\"action_data\":{"
                + "\"product_id\":\"p-3\",\"biz_type\":\"TRAVEL\",\"add_payment_info\":{\"jump_to_details\":1,"
                + "\"details\":[{\"channel_id\":150,\"title\":\"Cartao\"},{\"channel_id\":229,\"title\":\"Nubank\"}]}}}",
                CashierAction.class);

        assertTrue(CashierHandlerRegistry.INSTANCE.handleAction(page, page, page, action, new CashierParam(), null));

        ShadowActivity.IntentForResult started = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(GlobalSignListActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(CreditCardConstant.FROM_TRAVEL_CASHIER,
                started.intent.getStringExtra(CreditCardConstant.PARAM_DATA_SOURCE_FROM));
        @SuppressWarnings("unchecked")
        List<SignItemModel> items = (List<SignItemModel>) started.intent.getSerializableExtra(CreditCardConstant.PARAM_DATA_SIGN);
        assertEquals(2, items.size());
        assertEquals(229, items.get(1).getChannelId());

        Intent signed = new Intent()
                .putExtra(CreditCardConstant.KEY_SIGN_TYPE, CreditCardConstant.SIGN_TYPE_CARD)
                .putExtra("channel_id", 150)
                .putExtra("card_index", "ci-42");
        Shadows.shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, signed);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        SignResultData result = new ViewModelProvider(page).get(SignResultVM.class).getResultLiveData().getValue().take();
        assertEquals(CreditCardConstant.SIGN_TYPE_CARD, result.getType());
        assertEquals(Integer.valueOf(150), result.getChannelId());
        assertEquals("ci-42", result.getCardIndex());
    }
}
