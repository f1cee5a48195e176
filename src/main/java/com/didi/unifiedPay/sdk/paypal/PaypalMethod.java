/*
 * PayPal (channels 152 and 183) pay method. No file holds the channel's own client step, so it pays through the general
 * template (InnerPayMethod).
 */
package com.didi.unifiedPay.sdk.paypal;

import com.didi.unifiedPay.sdk.internal.InnerPayMethod;

public class PaypalMethod extends InnerPayMethod {
}
