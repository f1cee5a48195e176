/*
 * Builds a TraceEvent from the code, name and extras and posts it to the CollectMonitor singleton;
 * the simple form passes null extras.
 */
package app.trace;

import com.didiglobal.lambo.collect.CollectMonitor;

import trace3.TraceEvent;

import java.util.Map;

public class EventLoggerImpl implements EventLogger {
    @Override // app.trace.EventLogger
    public void logWithCode(int code, String name, Map<String, Object> extras) {
        CollectMonitor.getInstance().postEvent(new TraceEvent(code, name, extras));
    }

    @Override // app.trace.EventLogger
    public void logWithCodeSimple(int code, String name) {
        logWithCode(code, name, null);
    }
}
