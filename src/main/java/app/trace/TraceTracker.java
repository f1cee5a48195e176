package app.trace;

import java.util.Map;

/**
 * Extends EventTracker with a trace identity and with start and end calls for resources and
 * gestures within that trace.
 */
public interface TraceTracker extends EventTracker {
    void end();

    void endGesture(String type);

    String getTraceId();

    String getTraceName();

    void startGesture(String type, String subTag, Map<String, Object> extras);

    void startResource(String type, String subTag, Map<String, Object> extras);

    void startResourceSimple(String type);
}
