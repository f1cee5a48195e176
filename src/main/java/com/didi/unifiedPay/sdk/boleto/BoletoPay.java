/*
 * Boleto (channel 178) pay method. No file holds the channel's own client step, so it pays through the general
 * template (InnerPayMethod).
 */
package com.didi.unifiedPay.sdk.boleto;

import com.didi.unifiedPay.sdk.internal.InnerPayMethod;

public class BoletoPay extends InnerPayMethod {
}
