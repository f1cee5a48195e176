/*
 * Gson model of a terms-confirmation response: whether to show it, the page url, message, titles
 * and button labels. NSetOnlineStatusResponse embeds it under minos_data.
 */
package com.didiglobal.driver.online;

import com.google.gson.annotations.SerializedName;
import com.garvidor.didi.tnet.NBaseResponse;

public class CheckTerms extends NBaseResponse {
        /**
         * 0 不需要弹 1 需要弹
         */
        @SerializedName("display")
        public int display;
        /**
         * url
         */
        @SerializedName("url")
        public String url;
        /**
         * message
         */
        @SerializedName("message")
        public String message;
        /**
         * 下钻场景
         */
        @SerializedName("confirm_scene")
        public String confirm_scene;

        /**
         * switch_new_confirm and undefault_check are plain ints with no initializer, so they read
         * 0 when their keys are absent.
         */
        @SerializedName("switch_new_confirm")
        public int switch_new_confirm;

        @SerializedName("title")
        public String title;
        @SerializedName("check_message")
        public String check_message;

        @SerializedName("buttonCancelTitle")
        public String buttonCancelTitle;

        @SerializedName("buttonSureTitle")
        public String buttonSureTitle;

    @SerializedName("undefault_check")
    public int undefault_check;
}
