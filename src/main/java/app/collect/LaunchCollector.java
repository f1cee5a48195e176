/*
 * Reports the trace events recorded since a rule's start event when the configured end event
 * arrives and enough time has passed. handle returns early unless the process importance is
 * foreground or cached. Otherwise it finds the first start event in CollectMonitor's list and
 * picks the foreground or background threshold. It then copies the window's events, optionally
 * filtered by type, and calls reportCollect. importance, threshold, execTime and collected are set
 * by handle and read by reportCollect, so reporting only makes sense right after handle fills
 * them.
 */
package app.collect;

import android.app.ActivityManager;

import com.didiglobal.lambo.collect.CollectMonitor;
import com.didiglobal.lambo.collect.CollectUtils;
import com.didiglobal.lambo.utils.ForegroundMonitor;
import com.didiglobal.lambo.utils.JsonUtils;
import com.didiglobal.lambo.utils.LogUtils;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import app.perf.collect.LaunchMetrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import callback.TaskHandler;
import trace3.TraceEvent;
import trace3.TraceEventCopy;

/**
 * 启动时间收集器
 */
public class LaunchCollector implements TaskHandler {
    private final CollectRule rule;
    private int importance;
    private int threshold;
    private long execTime;

    private List<TraceEvent> collected;

    public LaunchCollector(CollectRule rule) {
        this.rule = rule;
    }

    private void reportCollect() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("task_id", rule.taskId);
        params.put("task_name", rule.taskName);
        params.put("task_type", rule.taskType);
        params.put("target_name", rule.endName);
        params.put("collect_data", JsonUtils.toJson(collected));
        params.put("exec_time", execTime);
        params.put("threshold", threshold);
        params.put("memory_level", LaunchMetrics.getMemoryLevel());
        params.put("memory_info", JsonUtils.toJson(LaunchMetrics.getMemoryInfo()));
        params.put("launch_info", JsonUtils.toJson(LaunchMetrics.getLaunchInfo()));
        params.put("importance", importance);
        // 1 means the app was in the foreground at report time, 2 that it was not.
        params.put("foreground", ForegroundMonitor.isForeground() ? 1 : 2);

        HashMap<String, Object> omegaParams = new HashMap<>();
        omegaParams.put("lm_collect", JsonUtils.toJson(params));

        // All params travel as one JSON string under lm_collect, tracked under the event name
        // returned by CollectUtils.getBtCacheName().
        String eventKey = CollectUtils.getBtCacheName();
        OmegaSDKAdapter.trackEvent(eventKey, omegaParams);

        LogUtils.logPrettyJson("Collect", eventKey, params);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void handle(TraceEvent event) {
        importance = LaunchMetrics.getImportance();

        if (importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                && importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED) {
            return;
        }

        final List<TraceEvent> events = CollectMonitor.getInstance().getEvents();
        final int size = events.size();

        // With zero or one recorded event there is no window to measure.
        if (size <= 1) {
            return;
        }

        int startIndex = -1;

        // Only the first matching start event is used, so later repeats of the start event do not
        // move the window's beginning.
        for (int i = 0; i < size; ++i) {
            final TraceEvent event1 = events.get(i);

            if (rule.startType == event1.type && Objects.equals(event1.name, rule.startName)) {
                startIndex = i;
                break;
            }
        }

        if (startIndex == -1) {
            return;
        }

        final TraceEvent startEvent = events.get(startIndex);

        //选取阈值，单位为毫秒（ms）
        if (importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            threshold = rule.foregroundThreshold;
        } else {
            threshold = rule.backgroundThreshold;
        }

        // execTime is set before the threshold check, and the raw gap is compared with
        // threshold*1000, so startTs runs 1000 times finer than the threshold unit; e.g. a gap of
        // 2,500,000 gives execTime 2500 and is dropped under a threshold of 3000.
        execTime = (event.startTs - startEvent.startTs) / 1000;
        if (event.startTs - startEvent.startTs < threshold * 1000L) {
            return;
        }

        collected = new ArrayList<>(size - startIndex + 1);

        for (int i = startIndex; i < size; ++i) {
            TraceEvent event1 = events.get(i);
            // A null or empty collectType keeps every event; otherwise only listed types are kept,
            // each wrapped in a TraceEventCopy.
            if (rule.collectType == null || rule.collectType.isEmpty() || rule.collectType.contains(event1.type)) {
                collected.add(new TraceEventCopy(event1));
            }
        }

        reportCollect();
    }
}
