/*
 * Pairs a PayPay signing view that shows loading and reports signing results with a presenter
 * that polls for the outcome, given a count and an interval.
 */
package com.didi.payment.paymethod.sign.channel.paypay.contract;

import android.app.Activity;

public interface PayPaySignWebContract {
    interface View {
        Activity getActivity();

        void showLoadingDialog();

        void dismissLoadingDialog();

        void onSignSuccess(String hintMsg);

        void onSignFailure(String errMsg);
    }

    interface Presenter {
        void pollSignResult(int maxPollTimes, int pollFreqSeconds);
    }
}
