/*
 * One recorded node visit: node id and key, an int index, a long when timestamp and a map of
 * arbitrary data, all Gson-mapped.
 */
package com.didiglobal.lambo.flow.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ExecutionRecord {
    @SerializedName("node_id")
    public String nodeId;
    @SerializedName("key")
    public String key;
    @SerializedName("index")
    public int index;
    @SerializedName("when")
    public long when;
    @SerializedName("data")
    public Map<String, Object> data;
}
