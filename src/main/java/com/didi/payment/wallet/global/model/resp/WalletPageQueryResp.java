/*
 * Answer of the wallet payment-method page query (WalletPageModel.queryWalletPage): errno, errmsg
 * and the page (WalletPageInfo), with the financial services section (a title and its entries;
 * only enabled entries are shown) and the enterprise payment entry (icon, title and the link it
 * opens, if any).
 */
package com.didi.payment.wallet.global.model.resp;

import com.didi.payment.commonsdk.net.WBaseResp;
import com.didi.payment.wallet.global.wallet.entity.WalletPageInfo;

import java.io.Serializable;
import java.util.List;

public class WalletPageQueryResp extends WBaseResp {
    public WalletPageInfo data;

    public static class FinanceSection implements Serializable {
        public String title;
        public List<FinanceItem> entryList;
    }

    public static class FinanceItem implements Serializable {
        public boolean enabled;
        public String iconUrl;
        public String title;
        public String tag;
        public String linkUrl;
    }

    public static class EnterpriseEntrySection implements Serializable {
        public String icon;
        public String title;
        public String jumpToUrl;
    }
}
