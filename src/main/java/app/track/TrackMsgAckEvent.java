/*
 * Packs an acknowledged message's id and type code into a report map.
 */
package app.track;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息回执统计
 */
public class TrackMsgAckEvent extends StatsBase {
    private String msgId;
    private int type;

    public TrackMsgAckEvent(String msgId, int type) {
        this.msgId = msgId;
        this.type = type;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        // msg_id is the key PushQualityEvent also uses.
        map.put("msg_id", msgId);
        map.put("type", type);
        return map;
    }
}
