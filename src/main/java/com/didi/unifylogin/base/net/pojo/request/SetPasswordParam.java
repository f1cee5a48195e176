/*
 * Body of the set-password request: the signed-in token, the account (cell or e-mail) the password
 * is for, and the new password, plain or encrypted (encrypt_type 1).
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class SetPasswordParam extends BaseParam {
    private String token;
    private String account;
    private String password;
    @SerializedName("encrypt_type")
    private int encryptType;

    @SerializedName("country_code")
    private String countryCode;

    /**
     * The context and scene go to BaseParam, which holds the fields every login request shares.
     */
    public SetPasswordParam(Context context, int scene) {
        super(context, scene);
    }

    /**
     * Each setter stores one value and returns this, so a request is built in one chain; a setter
     * never called leaves its field at null or 0.
     */
    public SetPasswordParam setToken(String token) {
        this.token = token;
        return this;
    }

    public SetPasswordParam setAccount(String account) {
        this.account = account;
        return this;
    }

    public SetPasswordParam setPassword(String password) {
        this.password = password;
        return this;
    }

    /**
     * Pass 1 only when the value given to setPassword is already encrypted; left uncalled, the
     * field stays 0.
     */
    public SetPasswordParam setEncryptType(int encryptType) {
        this.encryptType = encryptType;
        return this;
    }

    public SetPasswordParam setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    @SerializedName("session_id")
    private String sessionId;

    public SetPasswordParam setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }
}
