package com.didi.sdk.global;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.didi.payment.creditcard.open.DidiGlobalAddCardData;

/**
 * some global interface for payment module
 *
 */
public interface GlobalPaymentApi {

    /**
     * show payMethod list
     */
    void startPayMethodList(Activity context, int requestCode, DidiGlobalPayMethodListData.PayMethodListParam listParam);

    /**
     * start add creditcard page
     */
    void startAddCreditCardActivity(Activity context, int requestCode, DidiGlobalAddCardData.AddCardParam param);

    /**
     * start add creditcard page, for fragment scene
     */
    void startAddCreditCardActivity(Fragment fragment, int requestCode, DidiGlobalAddCardData.AddCardParam param);


    /**
     * start adding PayPal from an activity with a request code
     */
    void startAddPayPalFromActivity(final Activity pActivity, final int pRequestCode, final DidiGlobalPayPalData.AddPayPalParam pParam);

    /**
     * add PayPal from an activity, result goes to the callback
     */
    void addPayPalFromActivity(final Activity pActivity, final DidiGlobalPayPalData.AddPayPalParam pParam, PayPalResultCallback callback);

    /**
     * start adding PayPal from a fragment with a request code
     */
    void startAddPayPalFromFragment(final Fragment pFragment, final int pRequestCode, DidiGlobalPayPalData.AddPayPalParam pParam);


    /**
     * add PayPal from a fragment, result goes to the callback
     */
    void addPayPalFromFragment(final Fragment pFragment, final DidiGlobalPayPalData.AddPayPalParam pParam, PayPalResultCallback callback);


    /**
     * add payPay from activity
     */
    void addPayPayFromActivity(final Activity pActivity, final DidiGlobalPayPayData.AddPayPayParam pParam, PayPayResultCallback callback);


    /**
     * global card expired
     */
    void interceptCardExpire(Activity pActivity, DidiGlobalCardExpireInterceptData.CardExpireInterceptParam pParam, ClickListener listener);

}
