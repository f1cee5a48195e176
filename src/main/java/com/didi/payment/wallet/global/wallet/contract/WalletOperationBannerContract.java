/*
 * What the operation banner section of a wallet result page tells its page: an entry was shown or
 * tapped.
 */
package com.didi.payment.wallet.global.wallet.contract;

import com.didi.payment.wallet.global.model.resp.model.WalletOperationItem;

public interface WalletOperationBannerContract {

    interface Listener {
        void onOperationItemClicked(WalletOperationItem item);

        void onOperationItemShown(WalletOperationItem item);
    }
}
