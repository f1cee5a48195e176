/*
 * Body of the verify-code request: the code the user typed, the e-mail (or cell) it was sent to and
 * the kind of code (code_type).
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class VerifyCodeParam extends BaseParam {
    public String code;
    public String email;
    public String cell;
    @SerializedName("code_type")
    public int codeType;
    /** The account name (the e-mail code of a registration) and a passed captcha's token. */
    public String name;
    public String captcha;
    @SerializedName("session_id")
    public String sessionId;

    public VerifyCodeParam(Context context, int scene) {
        super(context, scene);
    }

    public VerifyCodeParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public VerifyCodeParam setName(String name) {
        this.name = name;
        return this;
    }

    public VerifyCodeParam setCaptcha(String captcha) {
        this.captcha = captcha;
        return this;
    }

    public VerifyCodeParam setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public VerifyCodeParam setCode(String code) {
        this.code = code;
        return this;
    }
}
