/*
 * Holds one collection rule read from JSON: a start event and an end event, each matched by type
 * and name, the minimum elapsed milliseconds for foreground or background, and an optional filter
 * of event types.
 */
package app.collect;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import callback.BaseTaskConfig;

/**
 * 耗时收集规则
 */
public class CollectRule extends BaseTaskConfig {
    /**
     * Compared, together with startName, against each recorded event to find where the collection
     * window begins.
     */
    @SerializedName(value = "start_type")
    public int startType;

    @SerializedName(value = "start_name")
    public String startName;

    @SerializedName(value = "end_type")
    public int endType;

    @SerializedName(value = "end_name")
    public String endName;

    //主场景耗时（毫秒）
    @SerializedName(value = "foreground_threshold")
    public int foregroundThreshold;

    //后台场景耗时（毫秒）
    @SerializedName(value = "background_threshold")
    public int backgroundThreshold;

    //要收集的事件类型, 不指定则收集所有类型
    @SerializedName(value = "collect_type")
    public List<Integer> collectType;
}
