/*
 * Receives the outcome of adding PayPal as an error code and a message.
 */
package com.didi.sdk.global;

public interface PayPalResultCallback {
    void onResult(int errCode, String message);
}
