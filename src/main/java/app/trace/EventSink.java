package app.trace;

import java.util.Map;

/**
 * Contract for recording or tracking a typed event with extra attributes.
 */
public interface EventSink {
    void recordEvent(String type, Map<String, Object> extras);

    void trackEvent(String type, Map<String, Object> extras);
}
