/*
 * Gson-mapped dependency entry: key, version and url strings, each read from the JSON field of the
 * same name.
 */
package com.didiglobal.lambo.flow.model;

import com.google.gson.annotations.SerializedName;

public class FlowDependency {
    @SerializedName("key")
    public String key;
    @SerializedName("version")
    public String version;
    @SerializedName("url")
    public String url;
}
