/*
 * The boleto history screen and its presenter: the presenter loads the history (requestData) and
 * hands the boletos to the screen, or tells it the request failed.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.regular.contract;

import com.didi.payment.wallet.global.useraccount.topup.boleto.regular.model.WalletBoletoResp;

import java.util.List;

public interface WalletBoletoHistoryContract {
    interface View {
        void displayBoletoHistory(List<WalletBoletoResp> boletos);

        void onNetworkError();
    }

    interface Presenter {
        void requestData();
    }
}
