/*
 * Keeps the collection tasks that LamboSDK's collect config delivers, one TaskFactory per task
 * type: type 1 is a CollectRule (report the events between a start and an end event once the
 * time threshold is passed), type 2 a TaskRecord (report the 8001 events between a start and an
 * end name). report files a task JSON with its factory; matchHandlers gives the new handlers an
 * event starts.
 */
package collector;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.collect.CollectRuleHandler;
import callback.Handler2;
import task.TaskFactory;
import trace2.TaskCollectorFactory;
import trace3.TraceEvent;

public class CollectManager {
    public static final int TYPE_COLLECT_RULE = 1;
    public static final int TYPE_TASK_RECORD = 2;

    private static final CollectManager INSTANCE = new CollectManager();

    private final Map<Integer, TaskFactory<?>> factories = new LinkedHashMap<>();

    private CollectManager() {
        factories.put(TYPE_COLLECT_RULE, new CollectRuleHandler());
        factories.put(TYPE_TASK_RECORD, new TaskCollectorFactory());
    }

    public static CollectManager getInstance() {
        return INSTANCE;
    }

    /**
     * A task without a known task_type is ignored.
     */
    public void report(JsonObject json) {
        JsonElement type = json.get("task_type");
        TaskFactory<?> factory = type == null ? null : factories.get(type.getAsInt());
        if (factory != null) {
            factory.addConfig(json);
        }
    }

    public List<Handler2> matchHandlers(TraceEvent event) {
        List<Handler2> handlers = new ArrayList<>();
        for (TaskFactory<?> factory : factories.values()) {
            handlers.addAll(factory.match(event));
        }
        return handlers;
    }
}
