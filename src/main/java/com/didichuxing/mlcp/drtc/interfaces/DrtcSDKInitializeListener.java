/*
 * Callbacks for SDK startup: an initialize result code, a release notice and log messages.
 */
package com.didichuxing.mlcp.drtc.interfaces;

import calling.CallbackItem;

public interface DrtcSDKInitializeListener extends CallbackItem {
    void onSDKInitializeResult(int globalError);

    @Deprecated
    void onSDKReleased();

    void onSDKLogMessage(String message);
}
