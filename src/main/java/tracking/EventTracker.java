/*
 * Tracking events of the IM chat views: event(name) (or create) collects params (param, add, put,
 * putAll), sent to analytics by send() (or report()).
 */
package tracking;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;

public final class EventTracker {

    private final String eventId;
    /**
     * A later put with the same key replaces the earlier value, and a HashMap gives the sent
     * params no fixed order.
     */
    private final Map<String, Object> params = new HashMap<>();

    private EventTracker(String eventId) {
        this.eventId = eventId;
    }

    public static EventTracker event(String eventId) {
        return new EventTracker(eventId);
    }

    public static EventTracker create(String eventId) {
        return new EventTracker(eventId);
    }

    /**
     * param, put and add all store the value here and return this, so calls can be chained before
     * send.
     */
    public EventTracker param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public EventTracker put(String key, Object value) {
        return param(key, value);
    }

    public EventTracker addAll(Map<String, ?> values) {
        return putAll(values);
    }

    public EventTracker putAll(Map<String, ?> values) {
        // A null map is skipped, so putAll(null) keeps the chain going instead of throwing.
        if (values != null) {
            params.putAll(values);
        }
        return this;
    }

    public void report() {
        send();
    }

    public EventTracker add(String key, Object value) {
        return param(key, value);
    }

    public void send() {
        // An event with no params is sent through the event-only trackEvent call rather than with
        // an empty map.
        if (params.isEmpty()) {
            OmegaSDKAdapter.trackEvent(eventId);
        } else {
            OmegaSDKAdapter.trackEvent(eventId, params);
        }
    }
}
