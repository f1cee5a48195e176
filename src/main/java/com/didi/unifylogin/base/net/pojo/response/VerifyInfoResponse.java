/*
 * Reply to the verify-info request of the multi-factor check: the ways the user can prove who they
 * are (kept as the server's JSON, which the Flutter page reads) and the verify session they belong
 * to.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class VerifyInfoResponse extends BaseResponse {
    @SerializedName("verify_session_id")
    public String verifySessionId;
    public JsonElement data;
}
