/*
 * Tracking events of the IM chat views: event(name) is sent to analytics by send().
 */
package tracking;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

public final class EventTracker {

    private final String eventId;

    private EventTracker(String eventId) {
        this.eventId = eventId;
    }

    public static EventTracker event(String eventId) {
        return new EventTracker(eventId);
    }

    public void send() {
        OmegaSDKAdapter.trackEvent(eventId);
    }
}
