/*
 * Next-trip (channel 2005) pay method. No file holds the channel's own client step, so it pays through the general
 * template (InnerPayMethod).
 */
package com.didi.unifiedPay.sdk.nexttrip;

import com.didi.unifiedPay.sdk.internal.InnerPayMethod;

public class NextTripPayMethod extends InnerPayMethod {
}
