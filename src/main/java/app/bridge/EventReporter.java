/*
 * Contract for reporting a single named event.
 */
package app.bridge;

public interface EventReporter {
    void reportEvent(String eventName);
}
