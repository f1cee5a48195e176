/*
 * Looks up an address for a zip code through AddressPatchModel and passes the result to the view,
 * which can then fill its form. Like the address presenter, it opens a loading dialog before the
 * request and closes it first on every callback path. A non-null response with errno 0 sends its
 * data to the view through sendAddress. A null response, a non-zero errno or a transport failure
 * each show a toast and call onNetworkError.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.presenter;

import android.app.Activity;

import com.didi.payment.commonsdk.constants.WalletLoadingContract;
import com.didi.payment.commonsdk.net.MemberLoginCallback;
import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.contract.WalletBoletoZipCodeContract;
import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.model.AddressFromZipCodeResp;
import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.model.AddressPatchModel;
import com.didi.payment.wallet_cashier.R;
import com.didi.payment.wallet_ui.WalletToast;

import java.io.IOException;

public class WalletBoletoZipCodePresenter implements WalletBoletoZipCodeContract.Presenter {
    private Activity mContext;
    private WalletBoletoZipCodeContract.View mView;
    private WalletLoadingContract mLoadingView;
    private AddressPatchModel mAddressPatchModel;

    public WalletBoletoZipCodePresenter(Activity mContext, WalletBoletoZipCodeContract.View mView, WalletLoadingContract mLoadingView) {
        this.mContext = mContext;
        this.mView = mView;
        this.mLoadingView = mLoadingView;
        mAddressPatchModel = new AddressPatchModel(mContext);
    }

    @Override
    public void requestData(String zipCode) {
        mLoadingView.showLoadingDialog();
        // The response comes through a MemberLoginCallback, unlike the address submission, which
        // uses a plain RpcCallback.
        mAddressPatchModel.requestBoletoAddress(zipCode, new MemberLoginCallback<AddressFromZipCodeResp>() {
            @Override
            public void onFailure(IOException e) {
                mLoadingView.dismissLoadingDialog();
                WalletToast.toastFail(mContext, mContext.getResources().getString(R.string.one_payment_global_net_toast_connectionerror));
                mView.onNetworkError();
            }

            @Override
            public void onSuccess(AddressFromZipCodeResp addressFromZipCodeResp) {
                mLoadingView.dismissLoadingDialog();
                // A missing body is treated as a busy server, which gives it a different toast
                // from a connection failure.
                if (null == addressFromZipCodeResp) {
                    WalletToast.toastFail(mContext, mContext.getResources().getString(R.string.one_payment_global_net_toast_serverbusy));
                    mView.onNetworkError();
                } else if (0 == addressFromZipCodeResp.errno) {
                    mView.sendAddress(addressFromZipCodeResp.data);
                } else {
                    // A non-zero errno shows the server's errmsg text directly instead of a local
                    // string.
                    WalletToast.toastFail(mContext, addressFromZipCodeResp.errmsg);
                    mView.onNetworkError();
                }
            }
        });
    }
}
