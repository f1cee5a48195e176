/*
 * Gson-mapped centre dialog: the base description plus a background colour for web content, a
 * width in dp, and whether the dialog is drawn with rounded corners (animated on attach).
 */
package com.didiglobal.driver.sdk.zeus.model;

import com.google.gson.annotations.SerializedName;

public class DialogModel extends BaseDialogModel {
    @SerializedName("bgColor")
    public String bgColor;
    @SerializedName("width")
    public float width;
    @SerializedName("hasCorner")
    public boolean hasCorner;
}
