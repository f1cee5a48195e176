/*
 * Packs one message id and its delay into a report map under msg_id and delay.
 */
package app.track;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送质量统计：消息从下发到收到的耗时
 */
public class PushQualityEvent extends StatsBase {
    private String msgId;
    private long delayMs;

    public PushQualityEvent(String msgId, long delayMs) {
        this.msgId = msgId;
        this.delayMs = delayMs;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        // A null msgId goes in as a null value.
        map.put("msg_id", msgId);
        map.put("delay", delayMs);
        return map;
    }
}
