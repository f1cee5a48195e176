/*
 * Change (channel 180) pay method. No file holds the channel's own client step, so it pays through the general
 * template (InnerPayMethod).
 */
package com.didi.unifiedPay.sdk.change;

import com.didi.unifiedPay.sdk.internal.InnerPayMethod;

public class ChangePayMethod extends InnerPayMethod {
}
