/*
 * Holds a name and a value string, each set separately, and toMap copies them into a new map on
 * every call.
 */
package app.track;

import java.util.HashMap;
import java.util.Map;

/**
 * 一些文本数据的统计
 *
 */
public class TextEvent extends StatsBase {

    private String name;
    private String value;

    public void setValue(String value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("", name);
        map.put("", value);
        return map;
    }
}
