/*
 * Visa (channel 150) pay method. No file holds the channel's own client step, so it pays through the general
 * template (InnerPayMethod).
 */
package com.didi.unifiedPay.sdk.visa;

import com.didi.unifiedPay.sdk.internal.InnerPayMethod;

public class VisaPayMethod<T> extends InnerPayMethod {
}
