/*
 * Stand-in for the analytics (Omega) SDK's error entry, obfuscated name
 * com.didichuxing.omega.sdk.a_2: trackError records the error as an Omega event (see Omega), its
 * module, name, type and message beside the caller's attributes.
 */
package com.didichuxing.omega.sdk;

import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    private a_2() {
    }

    public static void trackError(String moduleName, String errorName, String errorType, String errorMessage, Map<String, Object> attrs) {
        Map<String, Object> event = new HashMap<>();
        if (attrs != null) {
            event.putAll(attrs);
        }
        event.put("module", moduleName);
        event.put("error_name", errorName);
        event.put("error_type", errorType);
        event.put("error_msg", errorMessage);
        Omega.trackEvent("omg_error", event);
    }
}
