/*
 * Data passed when a PayPal account is bound (GlobalPaymentApi.addPayPalFromActivity and its
 * variants). No caller sets or reads a field of the parameter, so it holds none.
 */
package com.didi.sdk.global;

import java.io.Serializable;

public class DidiGlobalPayPalData {

    public static class AddPayPalParam implements Serializable {
    }
}
