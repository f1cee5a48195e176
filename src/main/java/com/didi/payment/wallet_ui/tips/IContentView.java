/*
 * Fills a WalletTips bubble with its content: build receives the empty tips view (a LinearLayout)
 * and adds the views that the bubble shows, setting its orientation and gravity as it needs.
 */
package com.didi.payment.wallet_ui.tips;

public interface IContentView {
    void build(WalletTips parent);
}
