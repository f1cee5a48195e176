/*
 * Gson-mapped outcome of running a flow: the flow's identity, the first and last node reached, the
 * function involved with an int result code, three lists of ExecutionRecord, and free-form data.
 */
package com.didiglobal.lambo.flow.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class FlowExecutionResult {
    @SerializedName("flow_id")
    public String flowId;
    @SerializedName("flow_version")
    public String flowVersion;
    @SerializedName("first_node_id")
    public String firstNodeId;
    @SerializedName("first_node_key")
    public String firstNodeKey;
    @SerializedName("last_node_id")
    public String lastNodeId;
    @SerializedName("last_node_key")
    public String lastNodeKey;
    @SerializedName("flow_display_name")
    public String flowDisplayName;
    @SerializedName("function_id")
    public String functionId;
    @SerializedName("function_name")
    public String functionName;
    @SerializedName("function_type")
    public String functionType;
    @SerializedName("result_code")
    public int resultCode;
    @SerializedName("active_record")
    public List<ExecutionRecord> activeRecord;
    @SerializedName("abnormal_record")
    public List<ExecutionRecord> abnormalRecord;
    /**
     * The Java name differs from the JSON key key_node, so renaming the field leaves the wire
     * format alone but editing the annotation changes it.
     */
    @SerializedName("key_node")
    public List<ExecutionRecord> keyNodeRecord;
    @SerializedName("data")
    public Map<String, Object> data;
}
