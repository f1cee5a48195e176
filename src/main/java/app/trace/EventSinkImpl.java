/*
 * Posts typed events to FlowTraceDispatcher as report events with no tag and no error info.
 */
package app.trace;

import com.didiglobal.lambo.MetricsHolder;

import app.payload.LogEvent;

import java.util.Map;

public class EventSinkImpl implements EventSink {
    @Override // app.trace.EventSink
    public void recordEvent(String type, Map<String, Object> extras) {
        // recordEvent records a 4001 metric first and uses source fn, while trackEvent skips the
        // metric and uses fe; neither sets a level.
        MetricsHolder.getProvider().logWithCode(4001, type, extras);
        LogEvent build = new LogEvent.Builder().setType(type).setExtras(extras).setSource("fn").build();
        FlowTraceDispatcher.getInstance().postReportEvent(null, build, null);
    }

    @Override // app.trace.EventSink
    public void trackEvent(String type, Map<String, Object> extras) {
        LogEvent build = new LogEvent.Builder().setType(type).setExtras(extras).setSource("fe").build();
        FlowTraceDispatcher.getInstance().postReportEvent(null, build, null);
    }
}
