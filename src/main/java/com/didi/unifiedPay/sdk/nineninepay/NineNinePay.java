/*
 * 99Pay (channel 190) pay method. No file holds the channel's own client step, so it pays through the general
 * template (InnerPayMethod).
 */
package com.didi.unifiedPay.sdk.nineninepay;

import com.didi.unifiedPay.sdk.internal.InnerPayMethod;

public class NineNinePay extends InnerPayMethod {
}
