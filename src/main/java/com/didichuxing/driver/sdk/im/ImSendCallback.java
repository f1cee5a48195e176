/*
 * Receives the result of sendTextMessage: onSuccess for send status 0, otherwise onFail.
 */
package com.didichuxing.driver.sdk.im;

public interface ImSendCallback {

    void onSuccess();

    void onFail();

}
