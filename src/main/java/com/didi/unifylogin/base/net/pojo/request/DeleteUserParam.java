/*
 * Body of the delete-user request: the account's cell and calling code, the code the user typed
 * (auth_token), the signed-in token and the reasons picked for leaving.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeleteUserParam extends BaseParam {
    private String cell;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("auth_token")
    private String authToken;
    private String token;
    private List<String> reasons;

    public DeleteUserParam(Context context, int scene) {
        super(context, scene);
    }

    public DeleteUserParam setPhone(String cell) {
        this.cell = cell;
        return this;
    }

    public DeleteUserParam setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public DeleteUserParam setAuthToken(String authToken) {
        this.authToken = authToken;
        return this;
    }

    public DeleteUserParam setToken(String token) {
        this.token = token;
        return this;
    }

    public DeleteUserParam setReasons(List<String> reasons) {
        this.reasons = reasons;
        return this;
    }
}
