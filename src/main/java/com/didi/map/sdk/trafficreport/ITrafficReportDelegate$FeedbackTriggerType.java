/*
 * Lists what triggered feedback, with both click triggers mapped to code 0 and the engine to 1, so
 * getType cannot tell a bubble from an icon.
 */
package com.didi.map.sdk.trafficreport;

/**
 * 触发类型
 */
public enum ITrafficReportDelegate$FeedbackTriggerType {
    TRIGGER_BY_CLICK_BUBBLE(0),
    TRIGGER_BY_CLICK_ICON(0),
    TRIGGER_BY_ENGINE(1);

    ITrafficReportDelegate$FeedbackTriggerType(int type) {
        this.type = type;
    }

    private final int type;

    public int getType() {
        return type;
    }
}
