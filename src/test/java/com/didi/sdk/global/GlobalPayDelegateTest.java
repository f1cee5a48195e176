/*
 * Exercises the global payment entry points on a FragmentActivity host. interceptCardExpire,
 * called on the API from GlobalPaymentApiHolder, shows an alert whose update-card row reports
 * DialogInterface.BUTTON_POSITIVE and closes the alert. SignNavigator.bindPayPay results are
 * driven by posting a success event on the shared sign LiveData of ChannelSignMgr. The callback
 * turns that event into error code 0 plus the event's message.
 */
package com.didi.sdk.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.base.sign.ChannelSignMgr;
import com.didi.payment.base.sign.utils.ResultTipDataFactory;
import com.didi.payment.base.ui.event.Event;
import com.didi.global.fintech.cashier.base.sign.SignNavigator;
import com.didi.sdk.payment.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlobalPayDelegateTest {

    @Test
    public void expiredCardAlertNamesItsActionsAndReportsUpdateAsThePositiveButton() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GlobalPaymentApi api = GlobalPaymentApiHolder.getGlobalPaymentApi();
        assertTrue(api instanceof GlobalPayServiceImpl);
        List<Integer> clicks = new ArrayList<>();
        // clicks::add collects, as an int, which button was pressed.
        api.interceptCardExpire(host, new DidiGlobalCardExpireInterceptData.CardExpireInterceptParam(), clicks::add);

        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // both action rows carry a word
        assertEquals(host.getString(R.string.one_payment_creditcard_global_update_card),
                ((TextView) alert.findViewById(R.id.tv_update_card)).getText().toString());
        // The change-payment-method text is only checked to be non-empty, not matched against a
        // resource.
        assertFalse(((TextView) alert.findViewById(R.id.tv_change_payment_method)).getText().toString().isEmpty());
        alert.findViewById(R.id.tv_update_card).performClick();
        assertEquals(1, clicks.size());
        // The cast unboxes the stored Integer so that both sides compare as numbers.
        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) clicks.get(0));
        assertFalse(alert.isShowing());
    }

    @Test
    public void payPayBindingReportsASignedChannelAsErrorCodeZero() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> results = new ArrayList<>();
        // The callback flattens each result to errCode:message, so one string comparison checks
        // both parts.
        SignNavigator.INSTANCE.bindPayPay(host, new DidiGlobalPayPayData.AddPayPayParam(),
                (errCode, message) -> results.add(errCode + ":" + message));

        // setValue on a LiveData delivers synchronously to active observers, so the result is in
        // before the next line. setup has resumed the host, so its observer is active.
        ChannelSignMgr.getSignSucEventLD().setValue(new Event<>(
                ResultTipDataFactory.INSTANCE.newSucData(GlobalPayDelegate.CHANNEL_PAYPAY, "bound", null)));
        assertEquals(1, results.size());
        assertEquals("0:bound", results.get(0));
    }

    @Test
    public void aSecondPayPayBindingOnTheSamePageGetsTheSignedResult() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> second = new ArrayList<>();
        try {
            // The first binding's callback ignores its result; the test is about the second
            // binding.
            SignNavigator.INSTANCE.bindPayPay(host, new DidiGlobalPayPayData.AddPayPayParam(), (errCode, message) -> { });
            SignNavigator.INSTANCE.bindPayPay(host, new DidiGlobalPayPayData.AddPayPayParam(),
                    (errCode, message) -> second.add(errCode + ":" + message));

            ChannelSignMgr.getSignSucEventLD().setValue(new Event<>(
                    ResultTipDataFactory.INSTANCE.newSucData(GlobalPayDelegate.CHANNEL_PAYPAY, "bound", null)));
            // The single success event reaches the second binding's callback exactly once.
            assertEquals(List.of("0:bound"), second);
        } finally {
            // the sign result stream is shared by all pages: let this page's listeners go
            ChannelSignMgr.getSignSucEventLD().removeObservers(host);
        }
    }
}
