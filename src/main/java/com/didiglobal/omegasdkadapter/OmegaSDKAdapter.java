/*
 * The app's one door to analytics: init starts the Omega SDK and every trackEvent goes on to it.
 */
package com.didiglobal.omegasdkadapter;

import android.app.Application;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

public final class OmegaSDKAdapter {

    private OmegaSDKAdapter() {
    }

    public static void init(Application application, boolean adapterEnabled) {
        Omega.init(application);
    }

    public static void trackEvent(String eventId) {
        Omega.trackEvent(eventId);
    }

    /** An event with a label; an empty label means none. */
    public static void trackEvent(String eventId, String label) {
        Omega.trackEvent(eventId, label == null || label.isEmpty() ? null : label, null);
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        Omega.trackEvent(eventId, attrs);
    }

    public static void trackEvent(String eventId, String label, Map<String, ?> attrs) {
        Omega.trackEvent(eventId, label, attrs);
    }
}
