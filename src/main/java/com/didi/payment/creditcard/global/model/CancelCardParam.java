/*
 * Holds the card and channel details passed when a card is unbound, as public mutable fields that
 * callers fill in directly. Because it is Serializable, serializing it fails if any non-null field
 * holds an object that is not serializable itself.
 */
package com.didi.payment.creditcard.global.model;

import java.io.Serializable;

/**
 * 解绑接口参数
 */
public class CancelCardParam implements Serializable {
    /**
     * Starts at 150 unless the caller assigns another channel.
     */
    public int channelId = 150;
    public String cardIndex;
    public String cardNo;
    public String cardName;
    public String cardSuffix;
    public String cardType;
    public String cardTypeFullName;
    public String expiryDate;
    public String fundingSource;
    public String resourceId;
    /**
     * Kept as an int flag rather than a boolean, and stays 0 unless set.
     */
    public int expired;
    public String iconUrl;

    public boolean showZipCode;
    public ZipCodeInfo zipCodeInfo;

    public ChannelSignAction channelSignAction;

    public String signExtraInfo;
    public ChannelManage channelManage;
    public String bizScope;
}
