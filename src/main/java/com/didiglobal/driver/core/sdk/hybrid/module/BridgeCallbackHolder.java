/*
 * Wraps a JsCallback in an immutable holder that can be passed wherever TraceService.TraceOptions
 * is expected.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import com.didi.onehybrid.jsbridge.JsCallback;

import trace.TraceService;

public final class BridgeCallbackHolder implements TraceService.TraceOptions {
    public final JsCallback callback;

    public BridgeCallbackHolder(JsCallback callback) {
        this.callback = callback;
    }
}
