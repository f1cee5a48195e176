/*
 * The discounts of a unified-pay order as shown: the total's name and amount (display text) and
 * each discount behind it. Written from NewGlobalPaymentDiscountView.
 */
package com.didi.unifiedPay.sdk.model;

import java.io.Serializable;

public class DiscountDeductionDisplayList implements Serializable {

    public String totalDiscountName;

    public String totalDiscountDeduction;

    public DiscountDeduction[] discountDeductionList;
}
