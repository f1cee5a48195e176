/*
 * Stand-in for the IM library's callback of a message-status report: success, or the error code
 * and text of a refused or failed report.
 */
package com.didi.beatles.im.access.callback;

public interface IMReportMessageStatusCallback {
    void onSuccess();

    void onFailed(int errorCode, String errorMsg);
}
