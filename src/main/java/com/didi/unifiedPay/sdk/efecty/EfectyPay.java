/*
 * Efecty (channel 202) pay method. No file holds the channel's own client step, so it pays through the general
 * template (InnerPayMethod).
 */
package com.didi.unifiedPay.sdk.efecty;

import com.didi.unifiedPay.sdk.internal.InnerPayMethod;

public class EfectyPay extends InnerPayMethod {
}
