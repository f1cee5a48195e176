/*
 * Holds an old and a new configuration value, each set separately, and toMap returns them in a new
 * map under the keys "old" and "new", with null for any value never set.
 */
package app.track;

import java.util.HashMap;
import java.util.Map;

/**
 * 配置变更的统计
 * 包含新老的配置值
 *
 */
public class ChangeEvent extends StatsBase {

    private String oldValue;
    private String newValue;

    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    public void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("old", oldValue);
        map.put("new", newValue);
        return map;
    }
}
