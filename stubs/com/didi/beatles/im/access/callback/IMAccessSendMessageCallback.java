/*
 * Stand-in for the IM SDK's callback of a message sent through the access API: status 0 means
 * sent, anything else failed (error text and extra data alongside).
 */
package com.didi.beatles.im.access.callback;

public interface IMAccessSendMessageCallback {
    void onSendStatusChanged(int sendStatus, String error, String extData);
}
