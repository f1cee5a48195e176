/*
 * Reply to face sign-in: the sign-in itself (errno 0), or, when the face check has to run first
 * (41030), the face session it opened with its access token and business code.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

public class SignInByFaceResponse extends BaseLoginSuccessResponse {
    @SerializedName("session_id")
    public String sessionId;
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("biz_code")
    public String bizCode;
}
