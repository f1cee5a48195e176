/*
 * Reply to the change-cell requests: the account's cell after the change, and the prompt page the
 * server asks to show when the new cell is taken or refused. Changing it by CPF may instead ask
 * for a face check (41030: its session, access token and business code) or show a dialog
 * (62403: title, text and buttons, btn_type 0 the left one and 1 the right one).
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.didi.unifylogin.base.net.pojo.entity.PromptPageData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChangeCellResponse extends BaseResponse {
    public String cell;
    public PromptPageData prompt;
    @SerializedName("session_id")
    public String sessionId;
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("biz_code")
    public String bizCode;
    @SerializedName("dialog_data")
    public DialogData dialogData;

    public static class DialogData {
        public String title;
        public String text;
        public List<Operation> operations;
    }

    public static class Operation {
        @SerializedName("btn_type")
        public int btnType;
        public String title;
    }
}
