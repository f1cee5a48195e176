package app.trace;

import java.util.Map;

/**
 * Contract for reporting a network event under a tracker-supplied tag, with optional error
 * details.
 */
public interface NetworkTracker {
    String getTag();

    void reportNetwork(String type, Map<String, Object> extras, ErrorInfo2 errorInfo);
}
