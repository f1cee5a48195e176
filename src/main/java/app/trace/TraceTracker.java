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

    /** An informational trace line: logged at low priority. */
    default void info(String type, Map<String, Object> extras) {
        logLowPriority(type, extras);
    }

    /** An error trace line: logged at high priority. */
    default void error(String type, Map<String, Object> extras) {
        logHighPriority(type, extras);
    }
}
