/*
 * Analytics of the unified-pay pages, sent as Omega events.
 */
package com.didi.unifiedPay.util;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.Map;

public final class OmegaUtils {
    private OmegaUtils() {
    }

    public static void trackEvent(String eventId, Map<String, Object> params) {
        OmegaSDKAdapter.trackEvent(eventId, params);
    }
}
