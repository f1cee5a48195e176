// Stand-in for the OneHybrid web container SDK (the maker's, not served by any registry): the
// callback a page passes with a bridge call. Calling it runs the page's callback function with
// the given values (JSON-encoded) in the web view. Callers reach it under several names.
package com.didi.onehybrid.jsbridge;

import com.didi.onehybrid.container.FusionWebView;
import org.json.JSONArray;
import org.json.JSONObject;

public class JsCallback implements c_2 {
    private final FusionWebView webView;
    private final String callbackId;

    public JsCallback(FusionWebView webView, String callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void onCallBack(Object... args) {
        JSONArray values = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                values.put(arg == null ? JSONObject.NULL : arg);
            }
        }
        if (webView != null) {
            webView.invokeJsFunc("Fusion.callback", JSONObject.quote(callbackId) + "," + values);
        }
    }

    public void onCallback(Object... args) {
        onCallBack(args);
    }

    public void respond(Object... args) {
        onCallBack(args);
    }

    public void invoke(Object... args) {
        onCallBack(args);
    }

    public void onResult(Object... args) {
        onCallBack(args);
    }

    public void send(Object... args) {
        onCallBack(args);
    }

    public void apply(Object... args) {
        onCallBack(args);
    }

    public void onJsResult(Object... args) {
        onCallBack(args);
    }

    @Override
    public void a(Object... args) {
        onCallBack(args);
    }
}
