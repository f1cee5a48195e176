/*
 * Contract for consumers of trace events, which also report whether they are finished.
 */
package callback;

import trace3.TraceEvent;

public interface Handler2 {
    void handle(TraceEvent event);
    boolean isFinished();
}
