/*
 * The bill part of a unified-pay order: whether the bill amount is shown (1 shows it) and the
 * original total fee as display text.
 */
package com.didi.unifiedPay.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BasicBill implements Serializable {

    @SerializedName("show_bill_amount")
    public int showBillAmount;

    @SerializedName("origin_total_fee_display")
    public String originTotalFeeDisplay;
}
