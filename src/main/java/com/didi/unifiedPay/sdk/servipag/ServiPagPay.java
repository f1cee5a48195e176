/*
 * ServiPag (channel 200) pay method. No file holds the channel's own client step, so it pays through the general
 * template (InnerPayMethod).
 */
package com.didi.unifiedPay.sdk.servipag;

import com.didi.unifiedPay.sdk.internal.InnerPayMethod;

public class ServiPagPay extends InnerPayMethod {
}
