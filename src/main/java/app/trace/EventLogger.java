package app.trace;

import java.util.Map;

/**
 * Contract for logging an event identified by a numeric code and a name.
 */
public interface EventLogger {
    void logWithCode(int code, String name, Map<String, Object> extras);

    void logWithCodeSimple(int code, String name);
}
