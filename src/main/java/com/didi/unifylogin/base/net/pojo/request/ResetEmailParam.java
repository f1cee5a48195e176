/*
 * Body of the reset-email request of the e-mail pages: the signed-in token, the new address and the
 * cell the flow holds.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class ResetEmailParam extends BaseParam {
    private String token;
    @SerializedName("new_email")
    private String newEmail;
    private String cell;

    public ResetEmailParam(Context context, int scene) {
        super(context, scene);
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
