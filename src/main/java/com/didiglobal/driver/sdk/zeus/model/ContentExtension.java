/*
 * Marker interface for dialog content extensions; NativeExtension is the Gson-mapped form that
 * holds a single text field.
 */
package com.didiglobal.driver.sdk.zeus.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public interface ContentExtension {
    class NativeExtension implements ContentExtension,Serializable {
        @SerializedName("text")
        public String text;
    }
}
