/*
 * Gson-mapped toast data holding text content and an int icon, which defaults to 0 when the JSON
 * omits it.
 */
package com.didiglobal.driver.sdk.zeus.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * SDK Zeus Toast Model
 */
public class ToastModel implements Serializable {
    @SerializedName("content")
    public String content;

    @SerializedName("icon")
    public int icon;
}
