/*
 * Mutable carrier for one push event: a text message, a numeric code and an event type, set
 * through setters and read by listeners.
 */
package com.didi.sdk.push;

/**
 * 推送事件
 */
public class PushEvent {

    // 文本消息
    private String message;

    /**
     * PushDnsTrigger treats code 0 as the signal to start DNS polling.
     */
    private int code;

    // 推送事件类型
    private int type;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setType(int type) {
        this.type = type;
    }
}
