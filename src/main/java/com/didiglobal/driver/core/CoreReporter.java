/*
 * Reports faults of the app's core jobs: each is logged and tracked as an analytics event with
 * its message and detail.
 */
package com.didiglobal.driver.core;

import android.util.Log;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;

public final class CoreReporter {

    private static final String TAG = "CoreReporter";

    private CoreReporter() {
    }

    public static void reportError(String message, String detail) {
        Log.e(TAG, message + ": " + detail);
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("msg", message);
        attrs.put("detail", detail);
        OmegaSDKAdapter.trackEvent("driver_core_error", attrs);
    }
}
