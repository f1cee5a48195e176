/*
 * Collects trace events for one TaskRecord, from the event named startName through the one named
 * endName, and reports them to Omega. Only events of type 8001 are handled. A start event opens a
 * new list, and later events are added to it. The end event triggers copying importance values and
 * sending the report.
 */
package trace2;

import app.perf.collect.LaunchMetrics;
import callback.Handler2;
import com.didiglobal.lambo.LamboSDK;
import com.didiglobal.lambo.collect.CollectUtils;
import com.didiglobal.lambo.utils.ForegroundMonitor;
import com.didiglobal.lambo.utils.JsonUtils;
import com.didiglobal.lambo.utils.LogUtils;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import trace3.TraceEvent;

public class TaskCollector implements Handler2 {

    private final TaskRecord task;
    /**
     * Null until the first start event arrives; events seen before then are dropped.
     */
    private List<TraceEvent> pendingEvents;
    /**
     * Returned by isFinished. It starts true, becomes false on a start event and returns to true
     * on the end event.
     */
    private boolean collecting = true;

    public TaskCollector(TaskRecord task) {
        this.task = task;
    }

    /**
     * Builds the task fields plus device memory, launch, foreground (1 or 2) and debug (1 or 0)
     * data. All of it is serialized to JSON under the single key "lm_collect" and tracked under
     * the name from CollectUtils.getBtCacheName().
     */
    private void reportTaskEvents() {
        // 构造事件对象
        final Map<String, Object> map = new HashMap<>();
        map.put("task_id", task.taskId);
        map.put("task_name", task.taskName);
        map.put("task_type", task.taskType);
        // For example, startName "a" and endName "b" give "a - b".
        map.put("target_name", task.startName + " - " + task.endName);
        map.put("collect_data", JsonUtils.toJson(pendingEvents));
        final float totalMemoryGB = LaunchMetrics.getTotalMemoryGb();
        map.put("memory_level", totalMemoryGB);
        // 内存数据
        final String memoryInfoJson = JsonUtils.toJson(LaunchMetrics.getMemoryInfo());
        map.put("memory_info", memoryInfoJson);
        // 开机数据
        final String launchInfoJson = JsonUtils.toJson(LaunchMetrics.getLaunchInfo());
        map.put("launch_info", launchInfoJson);
        // 是否前台
        map.put("foreground", ForegroundMonitor.isForeground() ? 1 : 2);
        // 是否Debug包
        map.put("debug", LamboSDK.isDebuggable() ? 1 : 0);
        // 上传数据
        Map<String, Object> eventMap = new HashMap<>();

        eventMap.put("lm_collect", JsonUtils.toJson(map));

        String name = CollectUtils.getBtCacheName();
        OmegaSDKAdapter.trackEvent(name, eventMap);

        LogUtils.logPrettyJson("Collect", name, map);
    }

    @Override
    public boolean isFinished() {
        return collecting;
    }

    @Override
    public void handle(TraceEvent event) {
        // Only events of type 8001 take part in collection.
        if (event.type != 8001) {
            return;
        }

        // 找到了开始事件
        if (Objects.equals(event.name, task.startName)) {
            // A new start event discards any partly collected list and begins again.
            pendingEvents = new ArrayList<>();
            pendingEvents.add(event);
            collecting = false;
            return;
        }

        // 没有找到开始事件
        if (pendingEvents == null) {
            collecting = true;
            return;
        }

        // 终止事件之前，收集中的事件
        if (!Objects.equals(event.name, task.endName)) {
            pendingEvents.add(event);
            return;
        }

        // 找到终止事件
        pendingEvents.add(event);

        Object currentEventId = null;
        Object startImportance = null;
        Object endImportance = null;

        // Walks the list backwards. An event with start_importance sets the current id from its
        // "name" and holds its importance values. An earlier event whose init_time equals that id
        // gets those values copied in. For example, with [A{init_time:"x"}, B{name:"x",
        // start_importance:1, end_importance:2}], B is read first, then A receives 1 and 2. An
        // event placed after its importance event is not matched.
        for (int i = pendingEvents.size() - 1; i >= 0; i--) {
            TraceEvent traceEvent = pendingEvents.get(i);
            Map<String, Object> data = traceEvent.data;
            if (data != null) {
                if (data.containsKey("start_importance")) {
                    currentEventId = traceEvent.data.get("name");
                    startImportance = traceEvent.data.get("start_importance");
                    endImportance = traceEvent.data.get("end_importance");
                } else if (traceEvent.data.containsKey("init_time")
                        && Objects.equals(currentEventId, traceEvent.data.get("init_time"))) {
                    traceEvent.data.put("start_importance", startImportance);
                    traceEvent.data.put("end_importance", endImportance);
                }
            }
        }

        collecting = true;
        // Reports once collection has closed, at which point the end event is already in the list.
        reportTaskEvents();
    }
}
