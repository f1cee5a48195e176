/*
 * Gson-mapped function entry inside a node's function_list, giving its id, name, type string and
 * free-form string custom data.
 */
package com.didiglobal.lambo.flow.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class FunctionInfo {
    @SerializedName("function_id")
    public String functionId;
    @SerializedName("function_name")
    public String functionName;
    @SerializedName("function_type")
    public String functionType;
    @SerializedName("custom_data")
    public Map<String, String> customData;
}
