/*
 * One poll of a channel's signing (withholdPollingQuery): status 0 still signing, 1 signed, 2
 * failed, with the hint to show.
 */
package com.didi.payment.paymethod.server.global.response;

import com.google.gson.annotations.SerializedName;

public class SignPollingQueryResp {
    @SerializedName("errno")
    public int errNo;

    @SerializedName("errmsg")
    public String errMsg;

    public int status;

    @SerializedName("hint_msg")
    public String hintMsg;
}
