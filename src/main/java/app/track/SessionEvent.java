/*
 * Packs a session's type code and duration into a report map.
 */
package app.track;

import java.util.HashMap;
import java.util.Map;

/**
 * 会话事件：一次长连接会话的开始或结束
 */
public class SessionEvent extends StatsBase {
    private int type;
    private long durationMs;

    public SessionEvent(int type, long durationMs) {
        this.type = type;
        this.durationMs = durationMs;
    }

    /**
     * Each call builds a new map, so callers may change it freely.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("duration", durationMs);
        return map;
    }
}
