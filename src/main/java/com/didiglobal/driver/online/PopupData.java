/*
 * Gson model of a popup: its type code, title, body text, options and a free-form log map,
 * referenced from NSetOnlineStatusResponse under the popup key.
 */
package com.didiglobal.driver.online;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class PopupData implements Serializable {
    @SerializedName("popup_type")
    public int popup_type;
    @SerializedName("title")
    public String title;
    @SerializedName("context")
    public String context;
    @SerializedName("options")
    public List<Object> options;
    @SerializedName("log_data")
    public HashMap<String, Object> logData;
}
