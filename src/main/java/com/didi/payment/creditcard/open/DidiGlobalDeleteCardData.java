/*
 * Holds the data describing a bound card to unbind, as a serializable nested class whose public
 * fields callers fill and read directly, with no validation.
 */
package com.didi.payment.creditcard.open;

import com.didi.payment.creditcard.global.model.ChannelManage;
import com.didi.payment.creditcard.global.model.ChannelSignAction;
import com.didi.payment.creditcard.global.model.ZipCodeInfo;

import java.io.Serializable;

/**
 * 解绑
 */
public class DidiGlobalDeleteCardData {

    /**
     * Implements Serializable, so serializing an instance also needs its ZipCodeInfo,
     * ChannelSignAction and ChannelManage values to be serializable at runtime.
     */
    public static class DeleteCardParam implements Serializable {
        public String cardIndex;
        public String cardType;
        public String fundingSource;
        public String cardTypeFullName;
        public String cardName;
        public String iconUrl;
        public String cardSuffix;
        /**
         * 是否过期
         */
        public int expired;
        public String expiryDate;
        public String signExtraInfo;
        /**
         * 渠道id
         */
        public int channelId = 150;
        public String resourceId;
        public String bizScope;

        public String cardNo;
        public ZipCodeInfo zipCodeInfo;
        public ChannelSignAction channelSignAction;

        public boolean showZipCode;

        public ChannelManage channelManage;
    }

}
