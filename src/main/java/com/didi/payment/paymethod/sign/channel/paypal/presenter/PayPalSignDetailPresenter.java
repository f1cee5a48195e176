/*
 * Cancels a PayPal-channel sign through the pay-method model. The request shows a loading dialog,
 * then an async callback dismisses it and reports a hint or an error to the view. A network
 * failure becomes a localized connection-error string, while a server error passes errMsg through.
 */
package com.didi.payment.paymethod.sign.channel.paypal.presenter;

import android.text.TextUtils;

import com.didi.payment.paymethod.R;
import com.didi.payment.paymethod.server.global.GlobalPayMethodModel;
import com.didi.payment.paymethod.server.global.IGlobalPayMethodModel;
import com.didi.payment.paymethod.server.global.request.SignCancelReq;
import com.didi.payment.paymethod.server.global.response.SignCancelResp;
import com.didi.payment.paymethod.sign.channel.paypal.contract.PayPalSignDetailContract;
import com.didichuxing.foundation.rpc.RpcCallbacks;

import java.io.IOException;

public class PayPalSignDetailPresenter implements PayPalSignDetailContract.Presenter {

    /**
     * Channel id sent with every cancel request; the web presenter sends the same value.
     */
    private static final int CHANNEL_PAYPAL = 183;

    private PayPalSignDetailContract.View mView;
    private IGlobalPayMethodModel mModel;

    public PayPalSignDetailPresenter(PayPalSignDetailContract.View view) {
        this.mView = view;
        // The model is built from the view's activity, so the view must already return one when
        // the presenter is constructed.
        this.mModel = new GlobalPayMethodModel(view.getActivity());
    }

    @Override
    public void requestCancelSign(String signExtraInfo) {
        mView.showLoadingDialog();

        SignCancelReq request = new SignCancelReq();
        request.channelId = CHANNEL_PAYPAL;
        // Null or empty extra info leaves the request field untouched instead of assigning an
        // empty string.
        if (!TextUtils.isEmpty(signExtraInfo)) {
            request.signExtraInfo = signExtraInfo;
        }

        mModel.cancelSign(request, new RpcCallbacks.RpcCallback<SignCancelResp>() {
            @Override
            public void onFailure(IOException reason) {
                mView.dismissLoadingDialog();
                mView.onCancelSignFailure(mView.getActivity().getString(R.string.one_payment_global_net_toast_connectionerror));
            }

            @Override
            public void onSuccess(SignCancelResp response) {
                mView.dismissLoadingDialog();

                // A null response only dismisses the dialog, and the view gets neither callback.
                if (response == null) {
                    return;
                }

                if (response.errNo == 0) {
                    // Uses hingMsg as the success hint and falls back to errMsg when hingMsg is
                    // empty.
                    String hintMsg = TextUtils.isEmpty(response.hingMsg) ? response.errMsg : response.hingMsg;
                    mView.onCancelSignSuccess(hintMsg);
                } else {
                    mView.onCancelSignFailure(response.errMsg);
                }
            }
        });
    }
}
