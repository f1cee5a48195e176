/*
 * Receives one statistics event as a key and parameter map.
 */
package dqr.statistics;

import java.util.Map;

public interface EventSink {
    void trackEvent(String eventKey, Map<String, Object> params);
}
