/*
 * TaskFactory for TaskRecord configs. For each config it creates a TaskCollector, keys the task by
 * its startName, and matches trace events whose name equals that startName.
 */
package trace2;

import callback.Handler2;
import java.util.Objects;
import task.TaskFactory;
import trace3.TraceEvent;

public class TaskCollectorFactory extends TaskFactory<TaskRecord> {

    @Override
    public Class<TaskRecord> getConfigClass() {
        return TaskRecord.class;
    }

    @Override
    public Handler2 createHandler(TaskRecord config) {
        return new TaskCollector(config);
    }

    @Override
    public String getTaskKey(TaskRecord config) {
        // Two configs with the same startName produce the same key.
        return config.startName;
    }

    @Override
    public boolean isMatch(TaskRecord config, TraceEvent event) {
        // Only the event name is compared here; TaskCollector itself filters by event type.
        return Objects.equals(event.name, config.startName);
    }

}
