/*
 * Implements every priority logging method by funnelling into dispatch, which records a metric and
 * then posts a LogEvent to the FlowTraceDispatcher singleton. The shorthand forms fill the missing
 * sub-tag and extras with null. Each priority differs only in the level it passes: 1000 for high,
 * 100 for medium and 10 for low, all with source nl. Behaviour events bypass dispatch and go
 * through postOmegaEvent with source omg_bh.
 */
package app.trace;

import com.didiglobal.lambo.MetricsHolder;
import com.didiglobal.lambo.collect.CollectUtils;

import app.payload.LogEvent;

import java.util.Map;

public class BaseEventTracker implements EventTracker {
    @Override // app.trace.EventTracker
    public void logHighPriority(String type, Map<String, Object> extras) {
        logHighPriorityDetail(type, null, extras);
    }

    @Override // app.trace.EventTracker
    public void logHighPriorityDetail(String type, String subTag, Map<String, Object> extras) {
        dispatch(type, subTag, extras, "nl", 1000);
    }

    @Override // app.trace.EventTracker
    public void logMediumPriority(String type, Map<String, Object> extras) {
        logMediumPriorityDetail(type, null, extras);
    }

    @Override // app.trace.EventTracker
    public void logLowPriorityDetail(String type, String subTag, Map<String, Object> extras) {
        dispatch(type, subTag, extras, "nl", 10);
    }

    @Override // app.trace.EventTracker
    public void logLowPriority(String type, Map<String, Object> extras) {
        logLowPriorityDetail(type, null, extras);
    }

    @Override // app.trace.EventTracker
    public void logMediumPriorityDetail(String type, String subTag, Map<String, Object> extras) {
        dispatch(type, subTag, extras, "nl", 100);
    }

    @Override // app.trace.EventTracker
    public void logMediumPrioritySimple(String type) {
        logMediumPriorityDetail(type, null, null);
    }

    @Override // app.trace.EventTracker
    public void logHighPrioritySimple(String type) {
        logHighPriorityDetail(type, null, null);
    }

    @Override // app.trace.EventTracker
    public void logHighPriorityTagged(String type, String subTag) {
        logHighPriorityDetail(type, subTag, null);
    }

    @Override // app.trace.EventTracker
    public void logBehaviour(String eventName, String type, String subTag, Map<String, Object> extras) {
        // Unlike the priority methods, this path records no metric and sets no label; eventName is
        // handed to the dispatcher beside the event rather than inside it.
        LogEvent build = new LogEvent.Builder().setType(type).setSubTag(subTag).setExtras(extras).setSource("omg_bh").setLevel(10).build();
        FlowTraceDispatcher.getInstance().postOmegaEvent(this, eventName, build);
    }

    @Override // app.trace.EventTracker
    public void logLowPrioritySimple(String type) {
        logLowPriorityDetail(type, null, null);
    }

    public void dispatch(String type, String subTag, Map<String, Object> extras, String source, int level) {
        // The 4001 metric is recorded before the event is posted, with CollectUtils.withSpanDesc
        // combining the sub-tag and extras.
        MetricsHolder.getProvider().logWithCode(4001, type, CollectUtils.withSpanDesc(subTag, extras));
        // Only trace trackers label events with their trace id; a plain tracker leaves the label
        // null.
        String traceId = this instanceof AbstractTraceTracker ? ((AbstractTraceTracker) this).getTraceId() : null;
        LogEvent build = new LogEvent.Builder().setType(type).setSubTag(subTag).setExtras(extras).setSource(source).setLevel(level).setLabel(traceId).build();
        FlowTraceDispatcher.getInstance().postRootEvent(this, build);
    }
}
