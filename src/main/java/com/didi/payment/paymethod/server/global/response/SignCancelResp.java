/*
 * The answer to cancelling a channel's signing (withholdCancel): errno 0 when cancelled, with the
 * hint to show.
 */
package com.didi.payment.paymethod.server.global.response;

import com.google.gson.annotations.SerializedName;

public class SignCancelResp {
    @SerializedName("errno")
    public int errNo;

    @SerializedName("errmsg")
    public String errMsg;

    @SerializedName("hint_msg")
    public String hingMsg;
}
