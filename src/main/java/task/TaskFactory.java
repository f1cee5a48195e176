/*
 * Turns task configs of one kind into trace-event handlers. Configs are parsed from JSON into
 * getConfigClass and kept under getTaskKey, so a later config with the same key replaces the
 * earlier one. For each event, every config that isMatch accepts yields a new handler.
 */
package task;

import com.didiglobal.lambo.utils.JsonUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import callback.BaseTaskConfig;
import callback.Handler2;
import callback.TaskHandler;
import trace3.TraceEvent;

public abstract class TaskFactory<T extends BaseTaskConfig> {
    private final Map<String, T> configs = new LinkedHashMap<>();

    public abstract Class<T> getConfigClass();

    public abstract Handler2 createHandler(T config);

    public abstract String getTaskKey(T config);

    public abstract boolean isMatch(T config, TraceEvent event);

    public synchronized void addConfig(JsonObject json) {
        T config = JsonUtils.fromJsonElement(json, getConfigClass());
        if (config != null) {
            configs.put(getTaskKey(config), config);
        }
    }

    public synchronized List<Handler2> match(TraceEvent event) {
        List<Handler2> handlers = new ArrayList<>();
        for (T config : configs.values()) {
            if (isMatch(config, event)) {
                Handler2 handler = createHandler(config);
                if (handler instanceof TaskHandler && !((TaskHandler) handler).isEnabled()) {
                    continue;
                }
                handlers.add(handler);
            }
        }
        return handlers;
    }
}
