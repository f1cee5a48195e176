/*
 * Wraps the login reply parsed by Gson from the annotated JSON keys and turns it into the
 * NLoginResponse model through toLoginResponse. That method copies errno and errmsg and, when a
 * data object is present, the driver, language, redirect and cars-page fields.
 */
package com.didiglobal.driver.core.sdk.login.model;

import android.text.TextUtils;

import com.didiglobal.service_api.model.NDriverInfo;
import com.didiglobal.service_api.model.NLoginResponse;
import com.google.gson.annotations.SerializedName;
import com.garvidor.didi.tnet.NBaseResponse;

import java.io.Serializable;

import language.LanguageInfo;

public class NBffLoginResponse extends NBaseResponse implements Serializable {

    public static class LoginData {
        @SerializedName("driver_info")
        public NDriverInfo mDriveInfo;
        @SerializedName("lang_info")
        public LanguageInfo mLanguageInfo;
        @SerializedName("lang")
        public String mLanguage;
        @SerializedName("token")
        public String mToken;
        @SerializedName("is_redirect")
        public int mIsRedirect;
        @SerializedName("redirect_url")
        public String mRedirectUrl;
        @SerializedName("cars_page_url")
        public String mCarsPageUrl;
    }

    @SerializedName("data")
    public LoginData data;

    /**
     * A non-empty token or lang overrides the copied driver_info or lang_info with a new object
     * holding only that one value, so no other fields from the payload are carried over. When data
     * is null, only errno and errmsg are set.
     */
    public NLoginResponse toLoginResponse() {
        NLoginResponse response = new NLoginResponse();
        response.setErrno(errno);
        response.setErrmsg(errmsg);
        if (data != null) {
            response.mDriveInfo = data.mDriveInfo;
            response.mLanguageInfo = data.mLanguageInfo;
            if (!TextUtils.isEmpty(data.mToken)) {
                response.mDriveInfo = new NDriverInfo();
                response.mDriveInfo.mToken = data.mToken;
            }
            if (!TextUtils.isEmpty(data.mLanguage)) {
                response.mLanguageInfo = new LanguageInfo();
                response.mLanguageInfo.mAvailableLanguage = data.mLanguage;
            }
            response.lang = data.mLanguage;
            response.mIsRedirect = data.mIsRedirect;
            response.mRedirectUrl = data.mRedirectUrl;

            response.mCarsPageUrl = data.mCarsPageUrl;
        }
        return response;
    }
}
