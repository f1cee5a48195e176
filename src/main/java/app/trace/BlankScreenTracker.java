/*
 * Wraps a blank-screen report into a LogEvent with source blank and level 10 and posts it as a
 * root event with no owner.
 */
package app.trace;

import app.payload.LogEvent;

import java.util.Map;

public class BlankScreenTracker implements BlankScreenReporter {
    @Override // app.trace.BlankScreenReporter
    public void reportBlankScreen(String type, Map<String, Object> extras) {
        LogEvent build = new LogEvent.Builder().setType(type).setExtras(extras).setSource("blank").setLevel(10).build();
        FlowTraceDispatcher.getInstance().postRootEvent(null, build);
    }
}
