/*
 * The server's answer to cancelling a PayPal signing (withholdCancel).
 */
package com.didi.sdk.global.paypal.model.bean;

import java.io.Serializable;

public class PayPalSignCancelResult implements Serializable {
}
