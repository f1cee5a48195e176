/*
 * Maps whether POI correction feedback exits to an int code: exit is 0, no_exit is 1.
 */
package com.sdk.poibase.model.poifeedback;

/**
 * POI反馈是否退出的参数
 *
 */
public enum PoiFeedbackParam$PoiFeedbackCorrectExit {
    exit(0),
    no_exit(1);

    private final int value;

    PoiFeedbackParam$PoiFeedbackCorrectExit(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
