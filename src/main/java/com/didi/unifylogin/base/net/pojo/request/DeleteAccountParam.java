/*
 * Body of the delete-account request: the account's uid and country code, and for the deletion
 * itself the auth token the user confirmed with and the device it runs on.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class DeleteAccountParam extends BaseParam {
    private String uid;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("auth_token")
    private String authToken;
    @SerializedName("device_id")
    private String deviceId;

    public DeleteAccountParam(Context context, int scene) {
        super(context, scene);
    }

    public DeleteAccountParam setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public DeleteAccountParam setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public DeleteAccountParam setAuthToken(String authToken) {
        this.authToken = authToken;
        return this;
    }

    public DeleteAccountParam setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }
}
