package com.didi.payment.creditcard.global.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * What the caller of the card-binding pages hands them (as the PARAM_SIGN_DATA extra): the
 * channel and bind type of the request, the vendor, the page's texts, whether it updates a card
 * already bound, and the ids the tracking events carry.
 */
public class SignCardParam implements Serializable {
    public int channelId = 150;
    public int bindType;
    public String vendorType;
    public boolean isSupportOcrVerify;
    public boolean isSupportOcr;
    public String appId;
    public String productId;
    public String resourceId;
    public String bankCardType;
    public boolean isUpdateCard;
    public String cardIndex;
    public String cardNo;
    public boolean needCancelOldSignCard;
    public String pageTitle;
    public String cardNumHint;
    public int hitBrazilSelCardType;
    public int uiVersion;
    public String omegaOrderId;
    public String omegaOutTradeId;
    public HashMap<String, Object> marketingTraceMap;
    /** The quick-binding (DiDi card) entry of the add-card page: its title, subtitle and link. */
    public String quick_binding_title;
    public String quick_binding_sub_title;
    public String quick_binding_link;
    /** The security notice of the add-card page: a title and its detail lines. */
    public SecurityInfoData securityInfoData;

    /** The card is encrypted with the Adyen server key when the vendor is Adyen. */
    public boolean isAydenVendor() {
        return "adyen".equalsIgnoreCase(vendorType);
    }

    public HashMap<String, Object> getMarketingTraceMap() {
        return marketingTraceMap;
    }

    public static class SecurityInfoData implements Serializable {
        public String title;
        public List<String> descLst;
    }
}
