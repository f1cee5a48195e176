/*
 * Stand-in for the analytics (Omega) SDK's public entry com.didichuxing.omega.sdk.OmegaSDK, the
 * name some callers use for the SDK that Omega (this folder) stands in for: every call goes on to
 * Omega. addJsOmegaSDK lets a web page track events: it adds a JavaScript object "OmegaSDK" whose
 * trackEvent(eventId, attrsJson) goes to Omega.trackEvent.
 */
package com.didichuxing.omega.sdk;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.didichuxing.omega.sdk.common.OmegaConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class OmegaSDK {

    private OmegaSDK() {
    }

    public static boolean isInit() {
        return Omega.isInit();
    }

    public static String getOmegaId() {
        return Omega.getOmegaId();
    }

    public static String getOmegaIdSafety() {
        return Omega.getOmegaIdSafety();
    }

    public static void setInitListener(OmegaConfig.InitListener listener) {
        Omega.setInitListener(listener);
    }

    public static void addJsOmegaSDK(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void trackEvent(String eventId, String attrsJson) {
                Map<String, Object> attrs = new HashMap<>();
                if (attrsJson != null && !attrsJson.isEmpty()) {
                    try {
                        JSONObject json = new JSONObject(attrsJson);
                        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            attrs.put(key, json.opt(key));
                        }
                    } catch (JSONException e) {
                        attrs.put("attrs", attrsJson);
                    }
                }
                Omega.trackEvent(eventId, attrs);
            }
        }, "OmegaSDK");
    }
}
