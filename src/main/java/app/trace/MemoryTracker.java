package app.trace;

import java.util.Map;

/**
 * Contract for starting memory tracking and reporting memory events.
 */
public interface MemoryTracker {
    void reportMemory(String type, Map<String, Object> extras);

    void start();
}
