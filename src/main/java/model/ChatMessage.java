/*
 * Collects message fields through setters and exports them with toMap as a HashMap keyed by the
 * field names, with primitives boxed as Long, Double or Boolean. Fields never set export as 0,
 * 0.0, false or, for content, null.
 */
package model;

import app.util2.ListUtils;
import java.util.HashMap;
import java.util.Map;

public class ChatMessage extends ListUtils {
    private long messageType;
    private String content;
    private double sessionId;
    private boolean isShowRed;
    private long unReadCount;

    // Setters
    public void setMessageType(long messageType) {
        this.messageType = messageType;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setSessionId(double sessionId) {
        this.sessionId = sessionId;
    }
    public void setIsShowRed(boolean isShowRed) {
        this.isShowRed = isShowRed;
    }
    public void setUnReadCount(long unReadCount) {
        this.unReadCount = unReadCount;
    }

    /**
     * Builds a fresh map on every call, so changes to the result never reach this object.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("messageType", messageType);
        map.put("content", content);
        map.put("sessionId", sessionId);
        map.put("isShowRed", isShowRed);
        map.put("unReadCount", unReadCount);
        return map;
    }
}
