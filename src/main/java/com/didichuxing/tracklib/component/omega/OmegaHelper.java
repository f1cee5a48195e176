/*
 * Analytics reports of the risk-tracking library, sent through the app's Omega adapter.
 * trackException reports an exception caught at a named place (for example "registerForCall"
 * when the phone-call listener cannot be registered) with its class and message.
 */
package com.didichuxing.tracklib.component.omega;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;

public final class OmegaHelper {
    private static final String EVENT_EXCEPTION = "tracklib_exception";

    private OmegaHelper() {
    }

    public static void trackException(String where, Exception e) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("where", where);
        if (e != null) {
            attrs.put("type", e.getClass().getName());
            attrs.put("msg", String.valueOf(e.getMessage()));
        }
        OmegaSDKAdapter.trackEvent(EVENT_EXCEPTION, attrs);
    }
}
