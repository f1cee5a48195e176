/*
 * The POI service's reply to a feedback image upload: errno and errmsg only (the reply handler
 * reads nothing else).
 */
package com.sdk.poibase.model.poifeedback;

import com.sdk.poibase.model.HttpResultBase;

public class PoiFeedbackImgResult extends HttpResultBase {
}
