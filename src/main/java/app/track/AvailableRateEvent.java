/*
 * Packs an available and a total duration, with their ratio, into a report map.
 */
package app.track;

import java.util.HashMap;
import java.util.Map;

/**
 * 可用率统计：一段时间内连接可用的时长占比
 */
public class AvailableRateEvent extends StatsBase {
    private long availableMs;
    private long totalMs;

    public AvailableRateEvent(long availableMs, long totalMs) {
        this.availableMs = availableMs;
        this.totalMs = totalMs;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("available", availableMs);
        map.put("total", totalMs);
        // 30000 of 60000 ms gives a rate of 0.5; a total of zero or less gives 0.
        map.put("rate", totalMs > 0 ? (double) availableMs / totalMs : 0d);
        return map;
    }
}
