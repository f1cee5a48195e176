/*
 * The server's answer to a PayPal signing request: the page to sign on and the pages PayPal
 * returns to when the user finishes or cancels. Any of them may be missing.
 */
package com.didi.sdk.global.paypal.model.bean;

import java.io.Serializable;

public class PayPalSignResult implements Serializable {
    public String newSginUrl;
    public String backUrl;
    public String cancelUrl;
}
