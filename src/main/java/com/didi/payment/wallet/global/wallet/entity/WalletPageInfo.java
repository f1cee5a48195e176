/*
 * The wallet payment-method page (the V1 wallet home, WalletMainListActivity), as the server
 * answers it: the payment-method section with its rows, the financial services section and the
 * enterprise payment entry. Each part may be absent.
 */
package com.didi.payment.wallet.global.wallet.entity;

import com.didi.payment.wallet.global.model.resp.WalletPageQueryResp;

import java.io.Serializable;
import java.util.List;

public class WalletPageInfo implements Serializable {
    public PayMethodSection payMethodSection;
    public WalletPageQueryResp.FinanceSection financeSection;
    public WalletPageQueryResp.EnterpriseEntrySection enterpriseEntrySection;

    public static class PayMethodSection implements Serializable {
        public List<PayMethodItem> payMethodItems;
    }

    /**
     * One payment method: its channel (190 and 120 are rows that can't be picked), icon, name and
     * description (shown disabled when cardStatus is 1), and on the right either the expiry text
     * (expired is 1) or the guide title.
     */
    public static class PayMethodItem implements Serializable {
        public int channelId;
        public String iconUrl;
        public String title;
        public String desc;
        public int cardStatus;
        public int expired;
        public String expiredDesc;
        public String listGuideTitle;
    }
}
