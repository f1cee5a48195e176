/*
 * Stand-in for the location SDK's event reporter (com.didichuxing.bigdata.dp.locsdk.TraceReporter,
 * the maker's location SDK): report and trackEvent hand the event with its attributes to the
 * analytics SDK (Omega), where the SDK would have sent them through its own tracker.
 */
package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

public final class TraceReporter {
    private TraceReporter() {
    }

    public static void report(String eventId, Map<String, ?> attrs) {
        Omega.trackEvent(eventId, attrs);
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        Omega.trackEvent(eventId, attrs);
    }
}
