/*
 * Data passed when a PayPay account is bound (GlobalPaymentApi.addPayPayFromActivity). No caller
 * sets or reads a field of the parameter, so it holds none.
 */
package com.didi.sdk.global;

import java.io.Serializable;

public class DidiGlobalPayPayData {

    public static class AddPayPayParam implements Serializable {
    }
}
