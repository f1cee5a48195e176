/*
 * OXXO (channel 175) pay method. No file holds the channel's own client step, so it pays through the general
 * template (InnerPayMethod).
 */
package com.didi.unifiedPay.sdk.oxxo;

import com.didi.unifiedPay.sdk.internal.InnerPayMethod;

public class OxxoPay extends InnerPayMethod {
}
