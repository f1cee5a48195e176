/*
 * Calls the Dart side of the Lambo tracking SDK makes into native code, one per channel method
 * (LamboApiSetup binds them): events, spans, priority logs, gestures and resources of a trace
 * named by its id and name.
 */
package channel;

import java.util.Map;

public interface LamboApi {
    void recordEvent(String eventName, Map<String, Object> attrs);

    void trackEvent(String eventName, Map<String, Object> attrs);

    void recordSpan(String traceId, String eventName, String traceName, String type, String subTag, Map<String, Object> extras);

    void log(String traceId, String traceName, String type, String subTag, Map<String, Object> extras, String message, long priority);

    void startGesture(String traceId, String traceName, String type, String subTag, Map<String, Object> extras);

    void startResource(String traceId, String traceName, String type, String subTag, Map<String, Object> extras);

    void end(String traceId, String traceName);

    void endGesture(String traceId, String traceName, String type);
}
