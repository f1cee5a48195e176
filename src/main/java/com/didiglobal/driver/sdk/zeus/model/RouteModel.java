/*
 * Gson-mapped route target: a url string plus a params map of arbitrary values, each left null
 * when absent from the JSON.
 */
package com.didiglobal.driver.sdk.zeus.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class RouteModel implements Serializable {

    /**
     * Zeus路由入口
     */
    @SerializedName("url")
    public String url;

    @SerializedName("params")
    public Map<String, Object> params;

}
