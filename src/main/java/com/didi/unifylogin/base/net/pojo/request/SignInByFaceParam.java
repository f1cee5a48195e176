/*
 * Body of the face sign-in request: the face session (empty at first; the one the server opened
 * once the face check was asked for) and the country code of the account's number.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class SignInByFaceParam extends BaseParam {
    @SerializedName("session_id")
    private String sessionId;
    @SerializedName("country_code")
    private String countryCode;

    public SignInByFaceParam(Context context, int scene) {
        super(context, scene);
    }

    public SignInByFaceParam setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public SignInByFaceParam setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }
}
