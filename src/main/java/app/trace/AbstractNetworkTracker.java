/*
 * Reports a network event in two steps. It first records a 5001 metric that merges the extras with
 * the error info. It then posts a LogEvent with source net and level 10 as a report event, tagged
 * by the subclass's getTag.
 */
package app.trace;

import com.didiglobal.lambo.MetricsHolder;
import com.didiglobal.lambo.collect.CollectUtils;

import app.payload.LogEvent;

import java.util.Map;

public abstract class AbstractNetworkTracker implements NetworkTracker {
    @Override // app.trace.NetworkTracker
    public void reportNetwork(String type, Map<String, Object> extras, ErrorInfo2 errorInfo) {
        MetricsHolder.getProvider().logWithCode(5001, type, CollectUtils.withNetworkInfo(extras, errorInfo));
        LogEvent build = new LogEvent.Builder().setType(type).setExtras(extras).setSource("net").setLevel(10).build();
        FlowTraceDispatcher.getInstance().postReportEvent(getTag(), build, errorInfo);
    }
}
