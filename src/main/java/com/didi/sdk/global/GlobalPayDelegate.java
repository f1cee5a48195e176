/*
 * Does the work of the global payment API (GlobalPayServiceImpl forwards every call here).
 * PayPal started for a result goes through PayPalSignHelper's sign request; PayPal and PayPay with a
 * callback run the channel signing flow (ChannelSignMgr, channels 183 and 182, as the PayPal and
 * PayPay sign presenters name them) and report its result as an error code (0 on success) and
 * the tip text. The expired-card interception shows the expired-card alert and reports the
 * button as a dialog button (positive: update the card, negative: change the payment method).
 * The pay-method list opens the route :///payway/global_pay_method_list for a result with the
 * list parameters, and adding a card goes to the card module's API.
 */
package com.didi.sdk.global;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.drouter.router.Request;
import com.didi.payment.base.sign.ChannelSignMgr;
import com.didi.payment.base.sign.utils.ResultTipDataFactory;
import com.didi.payment.creditcard.open.DidiCreditCardFactory;
import com.didi.payment.creditcard.open.DidiGlobalAddCardData;
import com.didi.sdk.global.cardexpire.CardExpiredAlert;
import com.didi.sdk.global.paypal.activity.PayPalSignHelper;

import router.UrlRouter;

public class GlobalPayDelegate {

    static final int CHANNEL_PAYPAL = 183;
    static final int CHANNEL_PAYPAY = 182;
    static final String PAY_METHOD_LIST_ROUTE = ":///payway/global_pay_method_list";
    static final String EXTRA_PAY_METHOD_LIST_PARAM = "pay_method_list_param";

    public void addPayPalFromFragment(Fragment fragment, DidiGlobalPayPalData.AddPayPalParam param,
                                      final PayPalResultCallback callback) {
        addPayPalFromActivity(fragment.requireActivity(), param, callback);
    }

    public void addPayPalFromActivity(Activity activity, DidiGlobalPayPalData.AddPayPalParam param,
                                      final PayPalResultCallback callback) {
        ChannelSignMgr.doSign((FragmentActivity) activity, CHANNEL_PAYPAL, 0, "", null,
                new java.util.LinkedHashMap<>(), new ChannelSignMgr.OnChannelSignListener() {
                    @Override
                    public void onResult(String action, ResultTipDataFactory.ResultTipData resultData) {
                        callback.onResult(errCodeOf(resultData), resultData.getContent());
                    }
                });
    }

    public void startAddPayPalFromFragment(Fragment fragment, int requestCode,
                                           DidiGlobalPayPalData.AddPayPalParam param) {
        PayPalSignHelper.requestSignFromFragment(fragment, requestCode, true);
    }

    public void startAddPayPalFromActivity(Activity activity, int requestCode,
                                           DidiGlobalPayPalData.AddPayPalParam param) {
        PayPalSignHelper.requestSignAndOpen(activity, requestCode, true);
    }

    public void interceptCardExpire(Activity activity,
                                    DidiGlobalCardExpireInterceptData.CardExpireInterceptParam param,
                                    final ClickListener listener) {
        new CardExpiredAlert.CardExpiredAlertBuilder(activity)
                .withUpdateCardListener(v -> listener.onClick(DialogInterface.BUTTON_POSITIVE))
                .withChangePaymentListener(v -> listener.onClick(DialogInterface.BUTTON_NEGATIVE))
                .build()
                .show();
    }

    public void startPayMethodList(Activity activity, int requestCode,
                                   DidiGlobalPayMethodListData.PayMethodListParam param) {
        UrlRouter.build(PAY_METHOD_LIST_ROUTE)
                .putExtra(EXTRA_PAY_METHOD_LIST_PARAM, param)
                .putExtra(Request.REQUEST_CODE, requestCode)
                .start(activity);
    }

    public void addPayPayFromActivity(Activity activity, DidiGlobalPayPayData.AddPayPayParam param,
                                      final PayPayResultCallback callback) {
        ChannelSignMgr.doSign((FragmentActivity) activity, CHANNEL_PAYPAY, 0, "", null,
                new java.util.LinkedHashMap<>(), new ChannelSignMgr.OnChannelSignListener() {
                    @Override
                    public void onResult(String action, ResultTipDataFactory.ResultTipData resultData) {
                        callback.onResult(errCodeOf(resultData), resultData.getContent());
                    }
                });
    }

    public void startAddCreditCardActivity(Activity activity, int requestCode,
                                           DidiGlobalAddCardData.AddCardParam param) {
        DidiCreditCardFactory.createGlobalCreditCardApi().startAddCreditCardActivity(activity, requestCode, param);
    }

    public void startAddCreditCardActivity(Fragment fragment, int requestCode,
                                           DidiGlobalAddCardData.AddCardParam param) {
        DidiCreditCardFactory.createGlobalCreditCardApi().startAddCreditCardActivity(fragment, requestCode, param);
    }

    /** The result's error code, or its status where it has none (0: signed). */
    static int errCodeOf(ResultTipDataFactory.ResultTipData resultData) {
        Integer errCode = resultData.getErrCode();
        return errCode != null ? errCode : resultData.getStatus();
    }
}
