/*
 * The map screens' event entry: each form sends the event and its attributes to the analytics SDK
 * through OmegaSDKAdapter. The two flags of the longer forms are the SDK's sampling and real-time
 * options; the adapter has no such options, so the event is sent the same way.
 */
package analytics;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;

public final class Analytics {
    private Analytics() {
    }

    public static void trackEvent(String eventId) {
        OmegaSDKAdapter.trackEvent(eventId);
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        OmegaSDKAdapter.trackEvent(eventId, attrs == null ? new HashMap<String, Object>() : attrs);
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs, boolean sampled, boolean realTime) {
        trackEvent(eventId, attrs);
    }

    public static void trackEventWithOptions(String eventId, Map<String, ?> attrs, boolean sampled, boolean realTime) {
        trackEvent(eventId, attrs);
    }

    public static void track(String eventId, Map<String, ?> attrs) {
        trackEvent(eventId, attrs);
    }

    public static void report(String eventId, Map<String, ?> attrs, boolean sampled, boolean realTime) {
        trackEvent(eventId, attrs);
    }
}
