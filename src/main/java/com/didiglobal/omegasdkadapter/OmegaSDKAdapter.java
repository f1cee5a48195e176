/*
 * The app's one door to analytics: init starts the Omega SDK and every trackEvent goes on to it,
 * after the registered interceptors (OmegaAdapterInterceptorManager) have seen its attributes.
 */
package com.didiglobal.omegasdkadapter;

import android.app.Application;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public final class OmegaSDKAdapter {

    private OmegaSDKAdapter() {
    }

    public static void init(Application application, boolean adapterEnabled) {
        Omega.init(application);
    }

    public static void trackEvent(String eventId) {
        trackEvent(eventId, null, null);
    }

    /** An event with a label; an empty label means none. */
    public static void trackEvent(String eventId, String label) {
        trackEvent(eventId, label == null || label.isEmpty() ? null : label, null);
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        trackEvent(eventId, null, attrs);
    }

    public static void trackEvent(String eventId, String label, Map<String, ?> attrs) {
        Map<String, Object> all = new HashMap<>();
        if (attrs != null) {
            all.putAll(attrs);
        }
        OmegaAdapterInterceptorManager.getInstance().intercept(eventId, all);
        Omega.trackEvent(eventId, label, all);
    }
}
