/*
 * Body of the password sign-in request: the cell (phone sign-in) or the account (e-mail
 * sign-in), the calling code, the password, plain or encrypted (encrypt_type 1), the login type
 * and the name of the key an encrypted password is for (encode_key).
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class SignInByPasswordParam extends BaseParam {
    private String cell;
    private String account;
    @SerializedName("country_code")
    private String countryCode;
    private String password;
    @SerializedName("encrypt_type")
    private int encryptType;
    @SerializedName("login_type")
    private int loginType;
    @SerializedName("encode_key")
    private String encodeKey;

    public SignInByPasswordParam(Context context, int scene) {
        super(context, scene);
    }

    public SignInByPasswordParam setPhone(String cell) {
        this.cell = cell;
        return this;
    }

    public SignInByPasswordParam setAccount(String account) {
        this.account = account;
        return this;
    }

    public SignInByPasswordParam setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public SignInByPasswordParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public SignInByPasswordParam setEncryptType(int encryptType) {
        this.encryptType = encryptType;
        return this;
    }

    public SignInByPasswordParam setLoginType(int loginType) {
        this.loginType = loginType;
        return this;
    }

    public SignInByPasswordParam setEncodeKey(String encodeKey) {
        this.encodeKey = encodeKey;
        return this;
    }
}
