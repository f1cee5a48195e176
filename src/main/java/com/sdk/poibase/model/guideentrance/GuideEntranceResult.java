/*
 * The POI service's walking-guide (entrance) reply: errno and errmsg plus the search id the reply
 * handler logs as its trace id.
 */
package com.sdk.poibase.model.guideentrance;

import com.google.gson.annotations.SerializedName;
import com.sdk.poibase.model.HttpResultBase;

public class GuideEntranceResult extends HttpResultBase {
    @SerializedName("searchId")
    public String searchId;
}
