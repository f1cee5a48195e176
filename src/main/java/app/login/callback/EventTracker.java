/*
 * Sink for named events and errors, each with a category or message and a map of extra values.
 */
package app.login.callback;

import java.util.Map;

public interface EventTracker {
    void trackEvent(String eventName, String category, Map<String, Object> params);

    void trackError(String errorCode, String errorMessage, Map<String, Object> extras);
}
