/*
 * Gson-mapped model pairing an abilityId with a free-form params map; both stay null when the JSON
 * omits them.
 */
package com.didiglobal.driver.sdk.zeus.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class ApiModel implements Serializable {

    /**
     * Zeus模型入口
     */
    @SerializedName("abilityId")
    public String abilityId;

    @SerializedName("params")
    public Map<String, Object> params;

}
