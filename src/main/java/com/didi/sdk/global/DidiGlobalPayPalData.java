/*
 * The parameters of binding a PayPal account; the binding flow reads none of their values.
 */
package com.didi.sdk.global;

import java.io.Serializable;

public class DidiGlobalPayPalData {

    public static class AddPayPalParam implements Serializable {
    }
}
