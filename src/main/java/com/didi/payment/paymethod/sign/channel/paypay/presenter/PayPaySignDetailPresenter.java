/*
 * Cancels the user's PayPay signing by sending a cancel request for a fixed channel through the
 * global pay-method model, then reports the outcome back to the view. The view supplies both the
 * Activity the model is built from and the result callbacks. The loading dialog is shown before
 * the request and dismissed on every callback path before any result is passed on.
 */
package com.didi.payment.paymethod.sign.channel.paypay.presenter;

import android.text.TextUtils;

import com.didi.payment.paymethod.R;
import com.didi.payment.paymethod.server.global.GlobalPayMethodModel;
import com.didi.payment.paymethod.server.global.IGlobalPayMethodModel;
import com.didi.payment.paymethod.server.global.request.SignCancelReq;
import com.didi.payment.paymethod.server.global.response.SignCancelResp;
import com.didi.payment.paymethod.sign.channel.paypay.contract.PayPaySignDetailContract;
import com.didichuxing.foundation.rpc.RpcCallbacks;

import java.io.IOException;

/**
 * PayPay 签约管理Presenter
 */
public class PayPaySignDetailPresenter implements PayPaySignDetailContract.Presenter {

    private IGlobalPayMethodModel mModel;
    private PayPaySignDetailContract.View mView;

    /**
     * Channel id sent with every cancel request; the web presenter sends the same value when
     * polling.
     */
    private static final int CHANNEL_PAYPAY = 182;

    public PayPaySignDetailPresenter(PayPaySignDetailContract.View view) {
        mView = view;
        mModel = new GlobalPayMethodModel(view.getActivity());
    }

    @Override
    public void requestCancelSign() {
        mView.showLoadingDialog();
        SignCancelReq req = new SignCancelReq();
        req.channelId = CHANNEL_PAYPAY;
        mModel.cancelSign(req, new RpcCallbacks.RpcCallback<SignCancelResp>() {
            @Override
            public void onFailure(IOException e) {
                mView.dismissLoadingDialog();
                mView.onCancelSignFailure(mView.getActivity().getString(R.string.one_payment_global_net_toast_connectionerror));
            }

            @Override
            public void onSuccess(SignCancelResp signCancelResp) {
                mView.dismissLoadingDialog();
                // A null body ends silently: the dialog is already gone, but the view gets neither
                // a success nor a failure callback.
                if (signCancelResp == null) {
                    return;
                }

                if (signCancelResp.errNo == 0) {
                    // Prefers the hint text and falls back to errMsg when hingMsg is null or
                    // empty.
                    String notifyTxt = TextUtils.isEmpty(signCancelResp.hingMsg) ? signCancelResp.errMsg : signCancelResp.hingMsg;
                    mView.onCancelSignSuccess(notifyTxt);
                } else {
                    mView.onCancelSignFailure(signCancelResp.errMsg);
                }
            }
        });
    }
}
