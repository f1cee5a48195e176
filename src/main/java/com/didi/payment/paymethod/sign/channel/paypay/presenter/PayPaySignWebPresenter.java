/*
 * Polls the server for the result of a PayPay signing started in the H5 page, using a
 * CountDownTimer that sends one status query per interval until its window ends. Each tick sends a
 * query tagged with its poll index. A status of 1 or 2 dismisses the dialog, reports the result
 * and cancels the timer. Other statuses and network failures leave polling running, and when the
 * window ends one last query is sent with the maximum index, whose network failure is reported
 * as a sign failure.
 */
package com.didi.payment.paymethod.sign.channel.paypay.presenter;

import android.os.CountDownTimer;

import com.didi.payment.paymethod.server.global.GlobalPayMethodModel;
import com.didi.payment.paymethod.server.global.IGlobalPayMethodModel;
import com.didi.payment.paymethod.server.global.request.SignPollingQueryReq;
import com.didi.payment.paymethod.server.global.response.SignPollingQueryResp;
import com.didi.payment.paymethod.sign.channel.paypay.contract.PayPaySignWebContract;
import com.didi.sdk.fastframe.model.ResultCallback;

import java.io.IOException;

/**
 * PayPay 签约h5页面Presenter
 */
public class PayPaySignWebPresenter implements PayPaySignWebContract.Presenter {

    private IGlobalPayMethodModel mModel;
    private PayPaySignWebContract.View mView;
    /**
     * Holds the running timer; starting a new poll cancels the previous one, so at most one timer
     * drives queries.
     */
    private CountDownTimer mCountDownTimer;

    private static final int CHANNEL_PAYPAY = 182;

    public PayPaySignWebPresenter(PayPaySignWebContract.View view) {
        mView = view;
        mModel = new GlobalPayMethodModel(view.getActivity());
    }

    private void doPollSignResult(final int pollCount, final boolean finalPoll) {
        SignPollingQueryReq req = new SignPollingQueryReq();
        req.channelId = CHANNEL_PAYPAY;
        req.pollingTimes = pollCount;
        mModel.pollSignStatus(req, new ResultCallback<SignPollingQueryResp>() {
            @Override
            public void success(SignPollingQueryResp resp) {
                if (resp != null && resp.errNo == 0) {
                    switch (resp.status) {
                        case 2:// 失败
                            mView.dismissLoadingDialog();
                            mView.onSignFailure(resp.hintMsg);
                            mCountDownTimer.cancel();
                            break;
                        case 1:// 成功
                            mView.dismissLoadingDialog();
                            mView.onSignSuccess(resp.hintMsg);
                            mCountDownTimer.cancel();
                            break;
                    }
                }
            }

            @Override
            public void failure(IOException e) {
                // 轮询请求网络失败
                // the last query ends the flow, so its failure is reported
                if (finalPoll) {
                    mView.onSignFailure(null);
                }
            }
        });
    }

    @Override
    public void pollSignResult(final int maxPollTimes, int pollFreqSeconds) {
        // A non-positive count or interval starts nothing, not even the loading dialog.
        if (maxPollTimes <= 0 || pollFreqSeconds <= 0) return;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        mView.showLoadingDialog();
        final int pollFreqInMills = pollFreqSeconds * 1000;
        mCountDownTimer = new CountDownTimer(maxPollTimes * pollFreqInMills, pollFreqInMills) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The poll index comes from the time remaining. With 5 polls every 2 s the window
                // is 10000 ms, so a tick with 6000 ms left gives 5 - 6000/2000 = 2.
                int pollCount = (int) (maxPollTimes - (millisUntilFinished / pollFreqInMills));
                doPollSignResult(pollCount, false);
            }

            @Override
            public void onFinish() {
                // The dialog is dismissed before the final query is sent, so that query's success
                // or failure can still reach the view afterwards.
                mView.dismissLoadingDialog();
                // timeout
                doPollSignResult(maxPollTimes, true);
            }
        }.start();
    }
}
