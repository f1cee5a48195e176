/*
 * Gson model of the login response: the driver_info object is parsed into an NDriverInfo,
 * lang_info into a LanguageInfo, and the rest are flat strings and an int read by the keys in
 * their annotations.
 */
package com.didiglobal.service_api.model;

import com.google.gson.annotations.SerializedName;
import com.garvidor.didi.tnet.NBaseResponse;

import language.LanguageInfo;

import java.io.Serializable;

public class NLoginResponse extends NBaseResponse implements Serializable {
    @SerializedName("cars_page_url")public String mCarsPageUrl;
    @SerializedName("driver_info")public NDriverInfo mDriveInfo;
    @SerializedName("is_redirect")public int mIsRedirect;
    @SerializedName("redirect_url")public String mRedirectUrl;
    @SerializedName("switch_car_url")public String mSwitchCarUrl;
    @SerializedName("lang")
    public String lang;
    @SerializedName("lang_info")
    public LanguageInfo mLanguageInfo;
}
