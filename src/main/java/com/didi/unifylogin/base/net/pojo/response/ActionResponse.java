/*
 * Reply of the action query sent after a login: the pages (states) the user still has to pass, in
 * order, each with the configuration the server gives for its page.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.didi.unifylogin.utils.LoginState;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ActionResponse extends BaseResponse {

    @SerializedName("actions")
    public List<Action> actions;

    public static class Action implements Serializable {
        /** The page this action opens. */
        @SerializedName("state")
        public LoginState state;

        /** Page configuration (texts, options) as the server sends it. */
        @SerializedName("config")
        public Map config;

        /** Whether the user may skip this page. */
        @SerializedName("skip")
        public boolean skip;
    }
}
