/*
 * Pairs a PayPay detail view that shows loading and reports cancel-sign outcomes with a presenter
 * that starts the cancel request.
 */
package com.didi.payment.paymethod.sign.channel.paypay.contract;

import android.app.Activity;

public interface PayPaySignDetailContract {
    interface View {

        Activity getActivity();

        void showLoadingDialog();

        void dismissLoadingDialog();

        void onCancelSignSuccess(String hintMsg);

        void onCancelSignFailure(String errMsg);
    }

    interface Presenter {
        void requestCancelSign();
    }
}
