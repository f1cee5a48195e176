/*
 * Reply of the sign-in-by-code request: a sign-in reply; when the account must first verify its
 * e-mail (errno 41012) it also carries the texts of that step as the server sent them.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class SignInByCodeResponse extends BaseLoginSuccessResponse {
    @SerializedName("verify_email_texts")
    public JsonElement verifyEmailTexts;
}
