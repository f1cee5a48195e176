/*
 * Receives the outcome of adding PayPay as an error code and a message.
 */
package com.didi.sdk.global;

public interface PayPayResultCallback {
    void onResult(int errCode, String message);
}
