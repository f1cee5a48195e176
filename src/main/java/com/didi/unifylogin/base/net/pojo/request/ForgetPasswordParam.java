/*
 * Body of the forget-password request: the account (phone and country code, or e-mail) with the
 * code it was verified by, the identity details asked for on the way (name, auth code, ticket), the
 * login session, and the new password, plain or encrypted (encrypt_type 1).
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class ForgetPasswordParam extends BaseParam {
    @SerializedName("country_code")
    private String countryCode;
    private String cell;
    private String code;
    private String email;
    private String name;
    @SerializedName("auth_code")
    private String authCode;
    private String ticket;
    @SerializedName("session_id")
    private String sessionId;
    private String password;
    @SerializedName("encrypt_type")
    private int encryptType;

    public ForgetPasswordParam(Context context, int scene) {
        super(context, scene);
    }

    public ForgetPasswordParam setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public ForgetPasswordParam setPhone(String phone) {
        this.cell = phone;
        return this;
    }

    public ForgetPasswordParam setVerifyCode(String verifyCode) {
        this.code = verifyCode;
        return this;
    }

    public ForgetPasswordParam setEmail(String email) {
        this.email = email;
        return this;
    }

    public ForgetPasswordParam setName(String name) {
        this.name = name;
        return this;
    }

    public ForgetPasswordParam setAuthCode(String authCode) {
        this.authCode = authCode;
        return this;
    }

    public ForgetPasswordParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public ForgetPasswordParam setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public ForgetPasswordParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public ForgetPasswordParam setEncryptType(int encryptType) {
        this.encryptType = encryptType;
        return this;
    }
}
