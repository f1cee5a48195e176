/*
 * Gson-mapped action entry. id names the action, and data keeps its payload as a raw JsonObject
 * for later parsing. intercept defaults to false when absent, track holds tracking values, and
 * type is a plain string.
 */
package com.didiglobal.driver.sdk.zeus.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class ZeusModel implements Serializable {
    /**
     * 行为id
     */
    @SerializedName("id")
    public String id;
    /**
     * 行为数据
     */
    @SerializedName("data")
    public JsonObject data;
    /**
     * 是否拦截
     */
    @SerializedName("intercept")
    public boolean intercept;
    /**
     * 埋点信息
     */
    @SerializedName("track")
    public Map<String, Object> track;

    @SerializedName("type")
    public String type;
}
