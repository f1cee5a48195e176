/*
 * Polls the server for a PayPal-channel sign result on a countdown timer while a loading dialog is
 * shown. pollSignResult replaces any running timer, and each tick sends one query, tagged with an
 * attempt number, through doPollSignResult. Status 1 or 2 dismisses the dialog, notifies the view
 * and cancels the timer. A pending status or a network failure just waits for the next tick. When
 * time runs out, the dialog is dismissed and one last query is sent, whose network failure is
 * reported as a sign failure.
 */
package com.didi.payment.paymethod.sign.channel.paypal.presenter;

import android.os.CountDownTimer;

import com.didi.payment.paymethod.server.global.GlobalPayMethodModel;
import com.didi.payment.paymethod.server.global.IGlobalPayMethodModel;
import com.didi.payment.paymethod.server.global.request.SignPollingQueryReq;
import com.didi.payment.paymethod.server.global.response.SignPollingQueryResp;
import com.didi.payment.paymethod.sign.channel.paypal.contract.PayPalSignWebContract;
import com.didi.sdk.fastframe.model.ResultCallback;

import java.io.IOException;

public class PayPalSignWebPresenter implements PayPalSignWebContract.Presenter {

    private static final int CHANNEL_PAYPAL = 183;

    private PayPalSignWebContract.View mView;
    private IGlobalPayMethodModel mModel;
    /**
     * Created and restarted by pollSignResult, and cancelled by the response callback on a final
     * status.
     */
    private CountDownTimer mCountDownTimer;

    public PayPalSignWebPresenter(PayPalSignWebContract.View view) {
        this.mView = view;
        this.mModel = new GlobalPayMethodModel(view.getActivity());
    }

    private void doPollSignResult(int tryCount, String signExtraInfo, final boolean finalPoll) {
        SignPollingQueryReq request = new SignPollingQueryReq();
        request.channelId = CHANNEL_PAYPAL;
        request.pollingTimes = tryCount;
        request.signExtraInfo = signExtraInfo;

        mModel.pollSignStatus(request, new ResultCallback<SignPollingQueryResp>() {
            @Override
            public void success(SignPollingQueryResp response) {
                if (response != null) {
                    if (response.errNo == 0) {
                        // Only status 1 and 2 stop polling; 0 and any other value leave the timer
                        // running.
                        switch (response.status) {
                            case 1:
                                mView.dismissLoadingDialog();
                                mView.onSignSuccess(response.hintMsg);
                                mCountDownTimer.cancel();
                                break;
                            case 2:
                                mView.dismissLoadingDialog();
                                mView.onSignFailure(response.hintMsg);
                                mCountDownTimer.cancel();
                                break;
                            case 0:
                                // do nothing, wait next poll
                                break;
                        }
                    }
                }
            }

            @Override
            public void failure(IOException reason) {
                // wait next poll; the last query ends the flow, so its failure is reported
                if (finalPoll) {
                    mView.onSignFailure(null);
                }
            }
        });
    }

    @Override
    public void pollSignResult(final int timeSeconds, final int intervalSeconds, final String signExtraInfo) {
        // A non-positive count or interval starts nothing, so no dialog appears.
        if (timeSeconds <= 0 || intervalSeconds <= 0) {
            return;
        }

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        final int interval = intervalSeconds * 1000;
        mView.showLoadingDialog();

        // timeSeconds acts as a count of polls: with 5 and 2, the timer runs 10000 ms with a tick
        // every 2000 ms.
        mCountDownTimer = new CountDownTimer(timeSeconds * interval, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division turns the remaining time into whole intervals left, so a tick
                // with 7900 ms left gives 5 - 3 = 2.
                int tryCount = timeSeconds - (int) (millisUntilFinished / interval);
                doPollSignResult(tryCount, signExtraInfo, false);
            }

            @Override
            public void onFinish() {
                mView.dismissLoadingDialog();
                // The dialog closes first, but this last query can still report success or failure
                // to the view.
                doPollSignResult(timeSeconds, signExtraInfo, true);
            }
        };
        mCountDownTimer.start();
    }
}
