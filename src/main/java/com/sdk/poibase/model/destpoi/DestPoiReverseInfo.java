/*
 * The POI service's destination reverse-geocode reply: errno and errmsg plus the search id the
 * reply handler logs as its trace id.
 */
package com.sdk.poibase.model.destpoi;

import com.google.gson.annotations.SerializedName;
import com.sdk.poibase.model.HttpResultBase;

public class DestPoiReverseInfo extends HttpResultBase {
    @SerializedName("searchId")
    public String searchId;
}
