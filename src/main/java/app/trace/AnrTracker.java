/*
 * Wraps an ANR report into a LogEvent with source anr and level 10 and posts it as a root event
 * with no owner.
 */
package app.trace;

import app.payload.LogEvent;

import java.util.Map;

public class AnrTracker implements AnrListener {
    @Override // app.trace.AnrListener
    public void reportAnr(String type, Map<String, Object> extras) {
        LogEvent build = new LogEvent.Builder().setType(type).setExtras(extras).setSource("anr").setLevel(10).build();
        FlowTraceDispatcher.getInstance().postRootEvent(null, build);
    }
}
