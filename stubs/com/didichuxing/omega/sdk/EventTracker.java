/*
 * Stand-in for the analytics (Omega) SDK's event tracker: an event object is recorded as Omega's
 * trackEvent with its key and attributes.
 */
package com.didichuxing.omega.sdk;

import tracking.Event2;

public final class EventTracker {
    private EventTracker() {
    }

    public static void trackEvent(Event2 event) {
        if (event != null) {
            Omega.trackEvent(event.getEventId(), event.getAttributes());
        }
    }
}
