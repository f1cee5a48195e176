/*
 * Taps on the wallet payment-method page's sections, reported to the page
 * (WalletMainListActivity): a payment-method row, a financial service entry, the enterprise entry's
 * link.
 */
package com.didi.payment.wallet.global.wallet.view.view;

import com.didi.payment.wallet.global.model.resp.WalletPageQueryResp;
import com.didi.payment.wallet.global.wallet.entity.WalletPageInfo;

public interface IWalletMainListEventListener {
    void onPayMethodItemClickEvent(WalletPageInfo.PayMethodItem item);

    void onFinanceItemClick(WalletPageQueryResp.FinanceItem item);

    void onEnterpriseItemClick(String url);
}
