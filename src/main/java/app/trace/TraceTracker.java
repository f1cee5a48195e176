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

    /** A trace event (as H5CloseActOmega logs the same event): logged at medium priority. */
    default void addEvent(String type, Map<String, Object> extras) {
        logMediumPriority(type, extras);
    }

    /** A plain trace line (a page shown, a button tapped): logged at low priority. */
    default void log(String type) {
        logLowPriority(type, null);
    }

    /** A plain trace line with its values: logged at low priority. */
    default void log(String type, Map<String, Object> extras) {
        logLowPriority(type, extras);
    }

    /** A trace line with its values: logged at low priority, as info is. */
    default void trace(String type, Map<String, Object> extras) {
        logLowPriority(type, extras);
    }

    /** A recorded trace line (an exception, a state): logged at medium priority. */
    default void record(String type, Map<String, Object> extras) {
        logMediumPriority(type, extras);
    }

    /** A trace event with its sub tag: logged at medium priority. */
    default void logEvent(String type, String subTag, Map<String, Object> extras) {
        logMediumPriorityDetail(type, subTag, extras);
    }

    /** A rule or switch that matched, with its sub tag: logged at high priority. */
    default void logMatch(String type, String subTag, Map<String, Object> extras) {
        logHighPriorityDetail(type, subTag, extras);
    }

    /** A user action (a click): logged at low priority. */
    default void logAction(String type, Map<String, Object> extras) {
        logLowPriority(type, extras);
    }

    /** Opens the trace with a resource start of the given type. */
    default void start(String type) {
        startResourceSimple(type);
    }

    /** Closes the trace: logs the given type, then ends the span. */
    default void finish(String type) {
        logLowPrioritySimple(type);
        end();
    }
}
