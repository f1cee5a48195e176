/*
 * Fields every collection task config carries, read from the task's JSON: its id, its name and
 * its type, which picks the TaskFactory that runs it (see CollectManager).
 */
package callback;

import com.google.gson.annotations.SerializedName;

public class BaseTaskConfig {
    @SerializedName("task_id")
    public long taskId;

    @SerializedName("task_name")
    public String taskName;

    @SerializedName("task_type")
    public int taskType;
}
