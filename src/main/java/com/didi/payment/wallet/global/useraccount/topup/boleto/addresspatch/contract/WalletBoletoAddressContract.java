/*
 * The boleto address step and its presenter: the presenter submits the completed address
 * (requestData) and tells the screen it was saved, or that the request failed.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.contract;

import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.model.AddressFromZipCodeResp;

public interface WalletBoletoAddressContract {
    interface View {
        void onAddressPatchSuccessful();

        void onNetworkError();
    }

    interface Presenter {
        void requestData(AddressFromZipCodeResp.DataBean address);
    }
}
