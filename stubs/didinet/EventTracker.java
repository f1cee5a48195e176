/*
 * Stand-in for the network SDK's event tracker hook (didinet.EventTracker): the app plugs one in
 * through NetEngine.setEventTracker to send the SDK's events to its analytics.
 */
package didinet;

import java.util.Map;

public interface EventTracker {
    void trackEvent(String event, String message, Map attrs);
}
