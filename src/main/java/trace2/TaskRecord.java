/*
 * Task config naming the events that open and close collection, mapped from start_name and
 * end_name.
 */
package trace2;

import callback.BaseTaskConfig;
import com.google.gson.annotations.SerializedName;

public class TaskRecord extends BaseTaskConfig {

    @SerializedName("start_name")
    public String startName;

    @SerializedName("end_name")
    public String endName;
}
