/*
 * A payment error posted on the EventBus: the server's error code and its message.
 */
package com.didi.unifiedPay.component.model;

public class PayErrorEvent {
    public int errorCode;
    public String message;

    public PayErrorEvent(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
