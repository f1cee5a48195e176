/*
 * Holds one POI feedback option returned over HTTP, adding the option text and a trace id to the
 * inherited errno and errmsg.
 */
package com.sdk.poibase.model.poifeedback;

import com.google.gson.annotations.SerializedName;
import com.sdk.poibase.model.HttpResultBase;

/**
 * POI反馈的选项数据
 *
 */

public class PoiFeedbackOption extends HttpResultBase {

    @SerializedName("text")
    public String text;
    public String traceId;

    @Override
    public String toString() {
        // Prints the text field under the label result.
        return "{" +
                "errno=" + errno +
                ", errmsg=" + errmsg +
                ", result=" + text +
                ", traceId=" + traceId +
                '}';
    }
}
