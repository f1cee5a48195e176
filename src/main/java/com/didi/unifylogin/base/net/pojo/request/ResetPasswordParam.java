/*
 * Body of the change-password request of a signed-in user: the verify token of the step that
 * proved the user, the cell and login token of the account, and the old and new passwords, plain
 * or encrypted (encrypt_type 1). It is sent in the scene the login flow is in.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.didi.unifylogin.api.LoginApiConfig;
import com.google.gson.annotations.SerializedName;

public class ResetPasswordParam extends BaseParam {
    @SerializedName("verify_token")
    private String verifyToken;
    private String cell;
    private String token;
    @SerializedName("old_password")
    private String oldPassword;
    @SerializedName("new_password")
    private String newPassword;
    @SerializedName("encrypt_type")
    private int encryptType;

    public ResetPasswordParam(Context context, String verifyToken) {
        super(context, LoginApiConfig.getSceneId());
        this.verifyToken = verifyToken;
    }

    public ResetPasswordParam setPhone(String phone) {
        this.cell = phone;
        return this;
    }

    public ResetPasswordParam setToken(String token) {
        this.token = token;
        return this;
    }

    public ResetPasswordParam setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
        return this;
    }

    public ResetPasswordParam setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }

    public ResetPasswordParam setEncryptType(int encryptType) {
        this.encryptType = encryptType;
        return this;
    }
}
