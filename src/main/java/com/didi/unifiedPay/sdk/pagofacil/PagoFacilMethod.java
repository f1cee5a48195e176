/*
 * Pago Facil (channel 204) pay method. No file holds the channel's own client step, so it pays through the general
 * template (InnerPayMethod).
 */
package com.didi.unifiedPay.sdk.pagofacil;

import com.didi.unifiedPay.sdk.internal.InnerPayMethod;

public class PagoFacilMethod extends InnerPayMethod {
}
