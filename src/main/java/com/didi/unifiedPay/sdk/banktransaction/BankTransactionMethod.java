/*
 * Bank transaction (channel 205) pay method. No file holds the channel's own client step, so it pays through the general
 * template (InnerPayMethod).
 */
package com.didi.unifiedPay.sdk.banktransaction;

import com.didi.unifiedPay.sdk.internal.InnerPayMethod;

public class BankTransactionMethod extends InnerPayMethod {
}
