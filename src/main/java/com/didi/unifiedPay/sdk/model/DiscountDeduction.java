/*
 * One discount of a unified-pay order as shown: its name and the amount it takes off (display
 * text). Written from NewGlobalPaymentDiscountView.
 */
package com.didi.unifiedPay.sdk.model;

import java.io.Serializable;

public class DiscountDeduction implements Serializable {

    public String discountName;

    public String discountDeduction;
}
