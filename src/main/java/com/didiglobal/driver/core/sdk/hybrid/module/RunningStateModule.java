/*
 * Keeps one JS callback, registered through viewIsBackground, and pushes app state changes to it:
 * onRunningInBackground sends {"appState":1} and onRunningInForeground sends {"appState":0}.
 * Native code must call these methods, and before a callback is registered they do nothing.
 * Registering again replaces the earlier callback, and the kept callback is answered on every
 * change.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didiglobal.api.hybrid.AbstractHybridModule;

import java.util.Collections;

import org.json.JSONObject;

public class RunningStateModule extends AbstractHybridModule {

    private JsCallback mRunningStateListener;

    public RunningStateModule(HybridableContainer container) {
        super(container);
    }

    public void onRunningInBackground() {
        if (mRunningStateListener != null) {
            JSONObject object = new JSONObject(Collections.singletonMap("appState", 1));
            mRunningStateListener.respond(object);
        }
    }

    public void onRunningInForeground() {
        if (mRunningStateListener != null) {
            JSONObject object = new JSONObject(Collections.singletonMap("appState", 0));
            mRunningStateListener.respond(object);
        }
    }

    @JsMethod(value = "viewIsBackground")
    public void setRunningStateChangeListener(JSONObject data, JsCallback callback) {
        // A null callback stops later updates from being sent.
        mRunningStateListener = callback;
    }
}
