/*
 * The POI service's reply to a POI feedback: errno and errmsg, and the trace id the reply handler
 * copies from the reply's didi-header-rid header (as for PoiFeedbackOption).
 */
package com.sdk.poibase.model.poifeedback;

import com.sdk.poibase.model.HttpResultBase;

public class PoiFeedbackResult extends HttpResultBase {
    public String traceId;
}
