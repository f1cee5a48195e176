/*
 * Pairs each event handling status code with a string resource id for its display label.
 */
package com.didi.map.sdk.trafficreport.contribution.model;

import com.didi.map.sdk.trafficreport.R;

/**
 * 事件处理状态，对应type：0-接受 2-已采纳 3-已生效
 */
public enum EventHandleStatus {
    ACCEPT(0, R.string.GDriver_History__xcyn), // 接受
    ADOPTED(2, R.string.GDriver_History__NvfV), // 已采纳
    IN_FORCE(3, R.string.GDriver_History__VdXP); // 已生效

    private final int type;
    private final int nameId;
    EventHandleStatus(int type, int nameId) {
        this.type = type;
        this.nameId = nameId;
    }

    /**
     * Maps a code to its status. Any code other than 2 or 3, including 1 and negative values,
     * falls back to ACCEPT; for example, getStatus(1) returns ACCEPT.
     */
    public static EventHandleStatus getStatus(int type) {
        switch (type) {
            case 2:
                return ADOPTED;
            case 3:
                return IN_FORCE;
            default:
                return ACCEPT;
        }
    }

    public int getNameId() {
        return nameId;
    }

    public int getType() {
        return type;
    }
}
