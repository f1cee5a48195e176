/*
 * The parameters of binding a PayPay account; the binding flow reads none of their values.
 */
package com.didi.sdk.global;

import java.io.Serializable;

public class DidiGlobalPayPayData {

    public static class AddPayPayParam implements Serializable {
    }
}
