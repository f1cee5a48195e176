/*
 * Default report map for events without their own fields: empty.
 */
package app.track;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计事件的基类：每个事件把自己的字段展开成上报用的 map
 */
public class StatsBase {

    public Map<String, Object> toMap() {
        return new HashMap<>();
    }
}
