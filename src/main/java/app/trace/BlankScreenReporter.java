package app.trace;

import java.util.Map;

/**
 * Callback contract for reporting a blank-screen event with a type and extras.
 */
public interface BlankScreenReporter {
    void reportBlankScreen(String type, Map<String, Object> extras);

    /** BlankMonitorManager's name for the same report: the page address is the type. */
    default void reportResult(String url, Map<String, Object> result) {
        reportBlankScreen(url, result);
    }
}
