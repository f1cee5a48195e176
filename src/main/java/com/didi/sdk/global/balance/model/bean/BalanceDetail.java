/*
 * The balance card of one account (written from its readers): currency and its symbol, the amount
 * as shown, and the transaction-detail link with its label.
 */
package com.didi.sdk.global.balance.model.bean;

import java.io.Serializable;

public class BalanceDetail implements Serializable {
    public String currency;
    public String currencySymbol;
    public String value;
    public String transDetailDesc;
    public String transDetailUrl;
}
