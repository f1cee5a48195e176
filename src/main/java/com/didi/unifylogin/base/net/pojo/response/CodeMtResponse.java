/*
 * Reply to the send-code request: the kind of code actually sent (code_type), the prompt to show
 * above the code field, whether a voice call can carry the code instead, and the code's pattern
 * (its length).
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CodeMtResponse extends BaseResponse {
    public int code_type;
    public String prompt;
    @SerializedName("voice_support")
    public Boolean voiceSupport;
    public Pattern pattern;

    public static class Pattern implements Serializable {
        @SerializedName("code_len")
        public int codeLen;
    }
}
