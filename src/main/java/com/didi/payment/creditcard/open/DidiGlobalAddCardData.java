/*
 * The parameters of the add-card page: how it was entered (bind type, resource and scene), the
 * order it serves, the card to replace when one is re-signed, and the tracking values the page
 * reports with. The page receives them as a Serializable intent extra.
 */
package com.didi.payment.creditcard.open;

import java.io.Serializable;

public class DidiGlobalAddCardData {

    public static class AddCardParam implements Serializable {
        /** Where the page was entered from, for example 1 side bar, 4 unified pay, 8 estimate. */
        public int bindType;
        public boolean isSignAfterOrder;
        public String productLine;
        public String productId;
        public String appId;
        public String resourceId;
        public String orderId;
        public String omegaOrderId;
        public String omegaOutTradeId;
        public String market_ext;
        public String ifFromCheckout;
        public String orderIdHf;
        public String productProcess;
        public String resourceIdHf;
        /** The card to replace, and whether its old signing is cancelled. */
        public String cardIndex;
        public String cardNo;
        public String bankCardType;
        public boolean needCancelOldSignCard;
        /** 渠道id */
        public int channelId = 150;
        public String discountContent;
        public boolean isShowLoading = true;
        public String extOmegaAttrs;
        public String utmSource;
        public String sid;
    }
}
