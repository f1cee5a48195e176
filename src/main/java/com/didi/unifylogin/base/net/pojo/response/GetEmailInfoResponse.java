/*
 * Reply to the e-mail status query: the account's e-mail, its status (1: activated) and when it was
 * activated (seconds).
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

public class GetEmailInfoResponse extends BaseResponse {
    public String email;
    @SerializedName("email_status")
    public int emailStatus;
    @SerializedName("activation_time")
    public long activationTime;
}
