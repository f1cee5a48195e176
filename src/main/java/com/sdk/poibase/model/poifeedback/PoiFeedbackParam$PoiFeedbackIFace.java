/*
 * Maps the POI feedback type to an int code: feedback_new_poi is 0, feedback_correct_poi is 1.
 */
package com.sdk.poibase.model.poifeedback;

/**
 * POI反馈类型参数
 *
 */
public enum PoiFeedbackParam$PoiFeedbackIFace {
    feedback_new_poi(0),
    feedback_correct_poi(1);

    private final int value;

    PoiFeedbackParam$PoiFeedbackIFace(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
