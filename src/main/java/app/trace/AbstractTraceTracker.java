/*
 * Trace-aware tracker whose resource and gesture calls post level-10 events with sources rs, gs
 * and ge, and endGesture sends null sub-tag and extras. Its dispatch always labels events with
 * getTraceId. end asks the dispatcher to remove the span named by getTraceName.
 */
package app.trace;

import com.didiglobal.lambo.MetricsHolder;
import com.didiglobal.lambo.collect.CollectUtils;

import app.payload.LogEvent;

import java.util.Map;

public abstract class AbstractTraceTracker extends BaseEventTracker implements TraceTracker {
    @Override // app.trace.TraceTracker
    public void end() {
        FlowTraceDispatcher.getInstance().postRemoveSpan(getTraceName());
    }

    @Override // app.trace.TraceTracker
    public void startResourceSimple(String type) {
        startResource(type, null, null);
    }

    @Override // app.trace.TraceTracker
    public void startGesture(String type, String subTag, Map<String, Object> extras) {
        dispatch(type, subTag, extras, "gs", 10);
    }

    @Override // app.trace.TraceTracker
    public void startResource(String type, String subTag, Map<String, Object> extras) {
        dispatch(type, subTag, extras, "rs", 10);
    }

    @Override // app.trace.TraceTracker
    public void endGesture(String type) {
        dispatch(type, null, null, "ge", 10);
    }

    @Override // app.trace.BaseEventTracker
    public void dispatch(String type, String subTag, Map<String, Object> extras, String source, int level) {
        // Each event records the 4001 metric first and is then posted as a root event owned by
        // this tracker.
        MetricsHolder.getProvider().logWithCode(4001, type, CollectUtils.withSpanDesc(subTag, extras));
        LogEvent build = new LogEvent.Builder().setType(type).setSubTag(subTag).setExtras(extras).setSource(source).setLevel(level).setLabel(getTraceId()).build();
        FlowTraceDispatcher.getInstance().postRootEvent(this, build);
    }
}
