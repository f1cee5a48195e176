/*
 * Outcome of a native task that Flutter is told about: the task's id and a result code (0 done,
 * -1 failed, -100 accepted and running), sent as a map over a message channel.
 */
package task;

import java.util.HashMap;
import java.util.Map;

public class TaskResult {
    private Long taskId;
    private Long resultCode;

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public Long getResultCode() {
        return resultCode;
    }

    public void setResultCode(long resultCode) {
        this.resultCode = resultCode;
    }

    /** The fields by name, for the standard message codec. */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("resultCode", resultCode);
        return map;
    }
}
