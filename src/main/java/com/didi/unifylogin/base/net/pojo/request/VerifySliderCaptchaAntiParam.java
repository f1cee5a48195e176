/*
 * Builds the body of a slider captcha verify request that carries risk_verify_conf, a ticket, a
 * uid and the verification SDK version, with os_type fixed to "android" and terminal_type fixed to
 * 1. Setters return this, so a caller can fill the whole object in one chain after the
 * constructor.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifySliderCaptchaAntiParam extends BaseParam implements Serializable {

    @SerializedName("os_type")
    private final String osType = "android";

    @SerializedName("risk_verify_conf")
    private String riskVerifyConf;

    /**
     * This is a primitive int, so slider_type is always written and is 0 when setSliderType is
     * never called.
     */
    @SerializedName("slider_type")
    private int sliderType;

    @SerializedName("terminal_type")
    private final int terminalType = 1;

    @SerializedName("ticket")
    private String ticket;

    /**
     * This is a boxed Long, so uid stays null when it is not set.
     */
    @SerializedName("uid")
    private Long uid;

    @SerializedName("verification_sdk_version")
    private String verificationSdkVersion;

    /**
     * Held as a JsonObject, so Gson nests it as an object in the body rather than writing it as a
     * string.
     */
    @SerializedName("verify_result_data")
    private JsonObject verifyResultData;

    public VerifySliderCaptchaAntiParam(Context context, int countryId) {
        super(context, countryId);
    }

    public VerifySliderCaptchaAntiParam setRiskVerifyConf(String riskVerifyConf) {
        this.riskVerifyConf = riskVerifyConf;
        return this;
    }

    public VerifySliderCaptchaAntiParam setSliderType(int sliderType) {
        this.sliderType = sliderType;
        return this;
    }

    public VerifySliderCaptchaAntiParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public VerifySliderCaptchaAntiParam setUid(Long uid) {
        this.uid = uid;
        return this;
    }

    public VerifySliderCaptchaAntiParam setVerificationSdkVersion(String verificationSdkVersion) {
        this.verificationSdkVersion = verificationSdkVersion;
        return this;
    }

    public VerifySliderCaptchaAntiParam setVerifyResultData(JsonObject verifyResultData) {
        this.verifyResultData = verifyResultData;
        return this;
    }
}
