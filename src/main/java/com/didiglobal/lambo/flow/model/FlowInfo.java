/*
 * Gson-mapped description of a flow: its id, version and display name, string custom data, and two
 * node arrays, one for the ordinary nodes and one under break_node_list.
 */
package com.didiglobal.lambo.flow.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class FlowInfo {
    @SerializedName("flow_id")
    public String flowId;
    @SerializedName("flow_version")
    public String flowVersion;
    @SerializedName("flow_display_name")
    public String flowDisplayName;
    @SerializedName("custom_data")
    public Map<String, String> customData;
    @SerializedName("node_list")
    public NodeInfo[] nodeList;
    @SerializedName("break_node_list")
    public NodeInfo[] breakNodeList;
}
