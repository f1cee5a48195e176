/*
 * Body of the set-password-by-e-mail request: the e-mail, the code sent to it, and the new
 * password, plain or encrypted (encrypt_flag 1).
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class SetPasswordParamByEmail extends BaseParam {
    private String code;
    private String email;
    private String password;
    @SerializedName("encrypt_flag")
    private int encryptFlag;

    public SetPasswordParamByEmail(Context context, int scene) {
        super(context, scene);
    }

    public SetPasswordParamByEmail setCode(String code) {
        this.code = code;
        return this;
    }

    public SetPasswordParamByEmail setEmail(String email) {
        this.email = email;
        return this;
    }

    public SetPasswordParamByEmail setPassword(String password) {
        this.password = password;
        return this;
    }

    public SetPasswordParamByEmail setEncryptFlag(int encryptFlag) {
        this.encryptFlag = encryptFlag;
        return this;
    }

    private String cell;

    public SetPasswordParamByEmail setPhone(String phone) {
        this.cell = phone;
        return this;
    }

    /** The encrypt flag under the name the presenters use (1: encrypted password). */
    public SetPasswordParamByEmail setEncryptType(int encryptType) {
        return setEncryptFlag(encryptType);
    }
}
