/*
 * Gson-mapped dialog description with an optional banner, title, typed content, buttons and action
 * strings, plus a check that decides whether the client can show it. isLegal accepts the model
 * when it has a title, or when its content passes Content.hasValidExtension. That check needs a
 * non-null extension and a type of native, hm or xml in any letter case. Each button carries its
 * own array of ZeusModel actions.
 */
package com.didiglobal.driver.sdk.zeus.model;

import android.text.TextUtils;

import com.didichuxing.driver.sdk.log.DriverLogger;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseDialogModel implements Serializable {
    @SerializedName("banner")
    public String banner;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public Content content;
    @SerializedName("buttons")
    public DialogButtonData[] buttons;
    @SerializedName("cancel")
    public boolean cancel;

    @SerializedName("priority")
    public int priority;

    @SerializedName("actions")
    public String[] actions;

    /**
     * 检测 Model 的数据结构是否合法，是否可以在客户端正常展示
     *
     * @return true-合法，可以展示，false-非法，不能展示
     */
    public boolean isLegal() {
        // Example: an empty title with content type "HM" and a non-null extension gives true,
        // while an empty title with null content gives false; buttons are never examined.
        boolean isLegal = !TextUtils.isEmpty(title) || (content != null && content.hasValidExtension());
        DriverLogger.getInstance().info4("BaseDialogModel isLegal = " + isLegal);
        return isLegal;
    }

    public static class DialogButtonData implements Serializable {
        @SerializedName("text")
        public String text;
        @SerializedName("action")
        public ZeusModel[] action;
    }

    public static class Content implements Serializable {
        @SerializedName("type")
        public String type;
        @SerializedName("extension")
        public JsonObject extension;

        /**
         * 检查扩展字段是否有效，只要type为支持的类型，并且extension不为null，就返回true
         */
        public boolean hasValidExtension() {
            return extension != null
                    && ("native".equalsIgnoreCase(type)
                    || "hm".equalsIgnoreCase(type)
                    || "xml".equalsIgnoreCase(type));
        }
    }
}
