/*
 * Body of the request that asks whether an account with an identity on file exists for a cell: the
 * cell and its country code, sent in the scene the login flow is in.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.didi.unifylogin.api.LoginApiConfig;
import com.google.gson.annotations.SerializedName;

public class GetIdentityParam extends BaseParam {
    private String cell;
    @SerializedName("country_code")
    private String countryCode;

    public GetIdentityParam(Context context, String cell) {
        super(context, LoginApiConfig.getSceneId());
        this.cell = cell;
    }

    public GetIdentityParam setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }
}
