/*
 * Body of the reset-email request of the e-mail pages: the signed-in token, the new address and the
 * cell the flow holds; on the code page after it, the cell's calling code and region, the
 * session and the code sent to the new address (secret).
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class ResetEmailParam extends BaseParam {
    private String token;
    @SerializedName("new_email")
    private String newEmail;
    private String cell;
    @SerializedName("country_code")
    private String countryCode;
    private String region;
    @SerializedName("session_id")
    private String sessionId;
    private String secret;

    public ResetEmailParam(Context context, int scene) {
        super(context, scene);
    }

    public ResetEmailParam setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public ResetEmailParam setRegion(String region) {
        this.region = region;
        return this;
    }

    public ResetEmailParam setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public ResetEmailParam setSecret(String secret) {
        this.secret = secret;
        return this;
    }

    public ResetEmailParam setToken(String token) {
        this.token = token;
        return this;
    }

    public ResetEmailParam setNewEmail(String newEmail) {
        this.newEmail = newEmail;
        return this;
    }

    public ResetEmailParam setPhone(String phone) {
        this.cell = phone;
        return this;
    }
}
