/*
 * Gson-mapped flow node with an id, a key, behaviour flags, functions and custom data; nodes nest
 * through children and can name parent ids in parents.
 */
package com.didiglobal.lambo.flow.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class NodeInfo {
    @SerializedName("node_key")
    public String nodeKey;
    @SerializedName("node_id")
    public String nodeId;
    @SerializedName("allow_repeat")
    public boolean allowRepeat;
    /**
     * Without SerializedName these two are matched by field name; since the class has a no-arg
     * constructor, a JSON object that omits them keeps the initial value true.
     */
    public boolean enabled = true;
    public boolean visible = true;
    @SerializedName("is_key")
    public boolean isKey;
    @SerializedName("function_list")
    public FunctionInfo[] functionList;
    @SerializedName("custom_data")
    public Map<String, Object> customData;
    public NodeInfo[] children;
    @SerializedName("allow_random")
    public boolean allowRandom;
    @SerializedName("is_parallel")
    public boolean isParallel;
    @SerializedName("is_abnormal")
    public boolean isAbnormal;
    @SerializedName("is_upload")
    public boolean isUpload;
    @SerializedName("upload_mode")
    public int uploadMode;
    @SerializedName("parents")
    public String[] parents;
}
