/*
 * Wraps a fusion report into a LogEvent with source fusion and level 10 and posts it as a root
 * event with no owner.
 */
package app.trace;

import app.payload.LogEvent;

import java.util.Map;

public class FusionTracker implements FusionListener {
    @Override // app.trace.FusionListener
    public void reportFusion(String type, Map<String, Object> extras) {
        LogEvent build = new LogEvent.Builder().setType(type).setExtras(extras).setSource("fusion").setLevel(10).build();
        FlowTraceDispatcher.getInstance().postRootEvent(null, build);
    }
}
