/*
 * Gson-mapped bottom sheet: the base description plus an extra info line (text and style code)
 * and how its buttons are grouped.
 */
package com.didiglobal.driver.sdk.zeus.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SheetModel extends BaseDialogModel {
    @SerializedName("extra")
    public ExtraInfo extra;
    @SerializedName("buttonUnion")
    public int buttonUnion;

    public static class ExtraInfo implements Serializable {
        @SerializedName("content")
        public String content;
        @SerializedName("style")
        public int style;
    }
}
