/*
 * The boleto zip-code step and its presenter: the presenter looks up the address of a zip code
 * (requestData) and hands it to the screen (sendAddress), or tells it the request failed.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.contract;

import com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.model.AddressFromZipCodeResp;

public interface WalletBoletoZipCodeContract {
    interface View {
        void sendAddress(AddressFromZipCodeResp.DataBean address);

        void onNetworkError();
    }

    interface Presenter {
        void requestData(String zipCode);
    }
}
