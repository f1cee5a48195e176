/*
 * Emails a boleto when the view asks for it. sendEmail shows the loading dialog, passes the boleto
 * to the model and handles the asynchronous reply. Only a reply with errno 0 reaches the view,
 * through onEmailSentSuccess. A null reply or a nonzero errno only shows a toast. A transport
 * failure shows the server-busy toast and also calls onNetworkError.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.regular.presenter;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.commonsdk.constants.WalletLoadingContract;
import com.didi.payment.wallet.global.useraccount.topup.boleto.regular.contract.WalletViewBoletoContract;
import com.didi.payment.wallet.global.useraccount.topup.boleto.regular.model.WalletBoletoResp;
import com.didi.payment.wallet.global.useraccount.topup.boleto.regular.model.WalletBoletoSendEmailResp;
import com.didi.payment.wallet.global.useraccount.topup.boleto.regular.model.WalletViewBoletoModel;
import com.didi.payment.wallet_cashier.R;
import com.didi.payment.wallet_ui.WalletToast;
import com.didichuxing.foundation.rpc.RpcCallbacks;

import java.io.IOException;

public class WalletViewBoletoPresenter implements WalletViewBoletoContract.Presenter{

    private FragmentActivity mContext;
    private WalletViewBoletoContract.View mView;
    private WalletViewBoletoModel mWalletViewBoletoModel;
    private WalletLoadingContract mLoadingView;


    public WalletViewBoletoPresenter(FragmentActivity context, WalletViewBoletoContract.View view, WalletLoadingContract loadingView){
        mContext = context;
        mView = view;
        mLoadingView = loadingView;

        // The model is created from the same activity and kept for the presenter's lifetime.
        mWalletViewBoletoModel = new WalletViewBoletoModel(context);
    }

    @Override
    public void sendEmail(WalletBoletoResp boletoResp){

        // Shown before the request because each callback dismisses it before doing anything else,
        // so it never outlives the reply.
        mLoadingView.showLoadingDialog();

        // 请求发送邮件接口
        mWalletViewBoletoModel.sendEmail(boletoResp, new RpcCallbacks.RpcCallback<WalletBoletoSendEmailResp>() {
            @Override
            public void onSuccess(WalletBoletoSendEmailResp walletBoletoSendEmailResp) {
                mLoadingView.dismissLoadingDialog();
                // A null body toasts the server-busy text, but unlike the failure path it does not
                // notify the view.
                if (walletBoletoSendEmailResp == null){
                    WalletToast.toastFail(mContext.getResources().getString(R.string.one_payment_global_net_toast_serverbusy));
                }else {
                    // errno 0 is the only success value. Any other value uses the server's errmsg
                    // as the toast text.
                    if (walletBoletoSendEmailResp.errno == 0) {
                        mView.onEmailSentSuccess();
                    }else {
                        WalletToast.toastFail(walletBoletoSendEmailResp.errmsg);
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                mLoadingView.dismissLoadingDialog();
                // Transport failures reuse the server-busy text here instead of a connection-error
                // message.
                WalletToast.toastFail(mContext.getResources().getString(R.string.one_payment_global_net_toast_serverbusy));
                mView.onNetworkError();
            }
        });
    }
}
