/*
 * Callback for payment verification, with or without order id and result.
 */
package com.didi.payment.creditcard.registersign.service;

public interface RiderPaymentService {
    void onPaymentVerified();
    void onPaymentVerified(String orderId, int payResult);
}
