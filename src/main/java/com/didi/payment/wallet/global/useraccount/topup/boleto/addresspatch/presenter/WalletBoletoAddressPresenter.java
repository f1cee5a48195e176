/*
 * Sends a completed boleto address, a DataBean of the kind returned by a zip-code lookup, to the
 * server through AddressPatchModel and reports the outcome to the view. A loading dialog opens
 * before the request, and every callback path closes it before doing anything else, so it cannot
 * stay on screen. Only a non-null response with errno 0 counts as success. Every other outcome
 * shows a toast and then calls onNetworkError.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.presenter;

import android.app.Activity;

import com.didi.payment.commonsdk.constants.WalletLoadingContract;
import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.contract.WalletBoletoAddressContract;
import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.model.AddressFromZipCodeResp;
import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.model.AddressPatchModel;
import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.model.AddressPatchResp;
import com.didi.payment.wallet_cashier.R;
import com.didi.payment.wallet_ui.WalletToast;
import com.didichuxing.foundation.rpc.RpcCallbacks;

import java.io.IOException;

public class WalletBoletoAddressPresenter implements WalletBoletoAddressContract.Presenter {
    private Activity mContext;
    private WalletBoletoAddressContract.View mView;
    private WalletLoadingContract mLoadingView;
    private AddressPatchModel mAddressPatchModel;

    public WalletBoletoAddressPresenter(Activity mContext, WalletBoletoAddressContract.View mView, WalletLoadingContract mLoadingView) {
        this.mContext = mContext;
        this.mView = mView;
        this.mLoadingView = mLoadingView;
        // The model is built once for each presenter from the same Activity, which is also used to
        // look up the toast strings.
        mAddressPatchModel = new AddressPatchModel(mContext);
    }

    @Override
    public void requestData(AddressFromZipCodeResp.DataBean dataBean) {
        mLoadingView.showLoadingDialog();
        mAddressPatchModel.submitBoletoAddressPatch(dataBean, new RpcCallbacks.RpcCallback<AddressPatchResp>() {
            @Override
            public void onFailure(IOException e) {
                // A transport failure shows the generic connection-error text, because no server
                // message is available.
                mLoadingView.dismissLoadingDialog();
                WalletToast.toastFail(mContext, mContext.getResources().getString(R.string.one_payment_global_net_toast_connectionerror));
                mView.onNetworkError();
            }

            @Override
            public void onSuccess(AddressPatchResp addressPatchResp) {
                mLoadingView.dismissLoadingDialog();
                // A null body is reported as a busy server rather than a connection error.
                if (null == addressPatchResp) {
                    WalletToast.toastFail(mContext, mContext.getResources().getString(R.string.one_payment_global_net_toast_serverbusy));
                    mView.onNetworkError();
                } else if (0 == addressPatchResp.errno) {
                    mView.onAddressPatchSuccessful();
                } else {
                    // The toast shows the server-supplied errmsg as it is, and the view gets the
                    // same onNetworkError call as for a transport failure.
                    WalletToast.toastFail(mContext, addressPatchResp.errmsg);
                    mView.onNetworkError();
                }
            }
        });

    }
}
