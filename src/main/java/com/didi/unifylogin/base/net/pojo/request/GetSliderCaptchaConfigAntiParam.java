/*
 * Builds the body of a slider captcha config request that carries a risk_verify_conf string.
 * os_type and terminal_type are final fields that Gson still writes, as "android" and 1.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetSliderCaptchaConfigAntiParam extends BaseParam implements Serializable {

    @SerializedName("os_type")
    private final String osType = "android";

    @SerializedName("risk_verify_conf")
    private String riskVerifyConf;

    @SerializedName("terminal_type")
    private final int terminalType = 1;

    public GetSliderCaptchaConfigAntiParam(Context context, int countryId) {
        super(context, countryId);
    }

    /**
     * Sets the lang field inherited from BaseParam and returns this so the call can be chained.
     */
    public GetSliderCaptchaConfigAntiParam setLang(String lang) {
        this.lang = lang;
        return this;
    }

    public GetSliderCaptchaConfigAntiParam setRiskVerifyConf(String riskVerifyConf) {
        this.riskVerifyConf = riskVerifyConf;
        return this;
    }
}
