/*
 * The boleto screen and its presenter: the presenter e-mails the boleto (sendEmail) and tells the
 * screen when the e-mail went out or the request failed.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.regular.contract;

import com.didi.payment.wallet.global.useraccount.topup.boleto.regular.model.WalletBoletoResp;

public interface WalletViewBoletoContract {
    interface View {
        void onEmailSentSuccess();

        void onNetworkError();
    }

    interface Presenter {
        void sendEmail(WalletBoletoResp boletoResp);
    }
}
