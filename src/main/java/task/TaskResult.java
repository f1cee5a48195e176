/*
 * Carries a task id and result code, both 0 until set, and exposes them as a map of boxed Long
 * values under taskId and resultCode.
 */
package task;

import java.util.HashMap;
import java.util.Map;

import app.util2.ListUtils;

public class TaskResult extends ListUtils {
    private long resultCode;
    private long taskId;

    public void setResultCode(long resultCode) {
        this.resultCode = resultCode;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public Map<String, Object> toMap() {
        HashMap hashMap = new HashMap();
        hashMap.put("resultCode", Long.valueOf(this.resultCode));
        hashMap.put("taskId", Long.valueOf(this.taskId));
        return hashMap;
    }
}
