/*
 * Pairs a view that shows loading and reports signing results with a presenter that repeatedly
 * polls for the outcome, given a count and an interval.
 */
package com.didi.payment.paymethod.sign.channel.paypal.contract;

import android.app.Activity;

public interface PayPalSignWebContract {
    interface View {
        Activity getActivity();

        void showLoadingDialog();

        void dismissLoadingDialog();

        void onSignSuccess(String hintMsg);

        void onSignFailure(String errMsg);
    }

    interface Presenter {
        void pollSignResult(int maxPollingTimes, int pollingInterval, String signExtraInfo);
    }
}
