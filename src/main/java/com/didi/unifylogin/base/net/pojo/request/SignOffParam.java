/*
 * Body of the sign-off request: the signed-in token and, when the app gives one, the reason for
 * signing off (for example "privacy_agreement_recall" or "deleteAccount").
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class SignOffParam extends BaseParam {
    private String token;
    private String reason;

    public SignOffParam(Context context, int scene) {
        super(context, scene);
    }

    public SignOffParam setToken(String token) {
        this.token = token;
        return this;
    }

    public SignOffParam setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public String getToken() {
        return token;
    }

    public String getReason() {
        return reason;
    }
}
