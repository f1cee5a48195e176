/*
 * Keeps the response's data as an untyped JsonElement, leaving its shape for callers to interpret.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class RoutingLocationResponse extends BaseResponse {

    @SerializedName("data")
    private JsonElement data;

    public JsonElement getData() {
        return data;
    }
}
