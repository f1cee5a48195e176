/*
 * SPEI (channel 215) pay method. No file holds the channel's own client step, so it pays through the general
 * template (InnerPayMethod).
 */
package com.didi.unifiedPay.sdk.spei;

import com.didi.unifiedPay.sdk.internal.InnerPayMethod;

public class SpeiMethod extends InnerPayMethod {
}
