/*
 * The POI service's street-view check reply: errno and errmsg plus whether street view is
 * available there (viewenable), which the reply handler logs.
 */
package com.sdk.poibase.model.guideentrance;

import com.google.gson.annotations.SerializedName;
import com.sdk.poibase.model.HttpResultBase;

public class StreetCheckResult extends HttpResultBase {
    @SerializedName("viewenable")
    public int viewenable;
}
