/*
 * Loads the boleto top-up history and hands it to a screen. requestData shows the loading dialog,
 * asks the model for the history and routes the asynchronous reply to the view. A reply with errno
 * 0 passes its data to displayBoletoHistory. A null reply, a nonzero errno or a transport failure
 * each show a failure toast and call onNetworkError.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.regular.presenter;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.commonsdk.constants.WalletLoadingContract;
import com.didi.payment.wallet.global.useraccount.topup.boleto.regular.contract.WalletBoletoHistoryContract;
import com.didi.payment.wallet.global.useraccount.topup.boleto.regular.model.WalletBoletoHistoryModel;
import com.didi.payment.wallet.global.useraccount.topup.boleto.regular.model.WalletBoletoHistoryResp;
import com.didi.payment.wallet_cashier.R;
import com.didi.payment.wallet_ui.WalletToast;
import com.didichuxing.foundation.rpc.RpcCallbacks;

import java.io.IOException;

public class WalletBoletoHistoryPresenter implements WalletBoletoHistoryContract.Presenter{

    private FragmentActivity mContext;
    private WalletBoletoHistoryModel mWalletBoletoHistoryModel;
    private WalletBoletoHistoryContract.View mView;
    private WalletLoadingContract mLoadingView;


    public WalletBoletoHistoryPresenter(FragmentActivity context, WalletBoletoHistoryContract.View view, WalletLoadingContract loadingView){
        mContext = context;
        mView = view;
        mLoadingView = loadingView;

        // The model is built from the same activity, so each presenter owns one model for its
        // whole lifetime.
        mWalletBoletoHistoryModel = new WalletBoletoHistoryModel(context);
    }

    @Override
    public void requestData() {

        // Shown before the request because every callback branch below dismisses it first, so the
        // dialog closes however the call ends.
        mLoadingView.showLoadingDialog();

        mWalletBoletoHistoryModel.requestBoletoHistory(new RpcCallbacks.RpcCallback<WalletBoletoHistoryResp>() {
            @Override
            public void onSuccess(WalletBoletoHistoryResp walletBoletoHistoryResp) {
                mLoadingView.dismissLoadingDialog();
                // A null body counts as a server-side failure and uses the server-busy text, not
                // the connection-error text.
                if (walletBoletoHistoryResp == null){
                    WalletToast.toastFail(mContext.getResources().getString(R.string.one_payment_global_net_toast_serverbusy));
                    mView.onNetworkError();
                }else {
                    // errno 0 is the only success value. For example, errno 1 shows the server's
                    // errmsg and takes the error path.
                    if (walletBoletoHistoryResp.errno == 0) {
                        mView.displayBoletoHistory(walletBoletoHistoryResp.data);
                    }else {
                        WalletToast.toastFail(walletBoletoHistoryResp.errmsg);
                        mView.onNetworkError();
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                mLoadingView.dismissLoadingDialog();
                // Only transport failures get the connection-error message.
                WalletToast.toastFail(mContext.getResources().getString(R.string.one_payment_global_net_toast_connectionerror));
                mView.onNetworkError();
            }
        });
    }
}
