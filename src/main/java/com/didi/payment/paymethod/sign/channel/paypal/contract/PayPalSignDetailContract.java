/*
 * Pairs a view that shows loading and reports cancel-sign outcomes with a presenter that starts
 * the cancel request, given optional extra sign info.
 */
package com.didi.payment.paymethod.sign.channel.paypal.contract;

import android.app.Activity;

public interface PayPalSignDetailContract {
    interface View {

        Activity getActivity();

        void showLoadingDialog();

        void dismissLoadingDialog();

        void onCancelSignSuccess(String hintMsg);

        void onCancelSignFailure(String errMsg);
    }

    interface Presenter {
        void requestCancelSign(String signExtraInfo);
    }
}
