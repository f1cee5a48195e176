/*
 * Wraps a JsCallback in an immutable holder that can be passed wherever TraceService.TraceOptions
 * is expected; the trace's result goes back to the page as a JSON object.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import com.didi.onehybrid.jsbridge.JsCallback;

import trace.TraceService;

public final class BridgeCallbackHolder implements TraceService.TraceOptions {
    public final JsCallback callback;

    public BridgeCallbackHolder(JsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(java.util.Map<String, Object> result) {
        callback.onResult(new org.json.JSONObject(result));
    }
}
