package app.trace;

import java.util.Map;

/**
 * Callback contract for reporting a blank-screen event with a type and extras.
 */
public interface BlankScreenReporter {
    void reportBlankScreen(String type, Map<String, Object> extras);
}
