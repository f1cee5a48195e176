/*
 * Builds the body of a slider captcha verify request keyed by phone and slider scene, with os_type
 * fixed to "android" and terminal_type fixed to 1. Setters return this for chaining.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifySliderCaptchaParam extends BaseParam implements Serializable {

    @SerializedName("os_type")
    private final String osType = "android";

    @SerializedName("phone")
    private String phone;

    /**
     * This is a boxed Integer, so slider_scene stays null when it is not set, while slider_type
     * below is an int that defaults to 0.
     */
    @SerializedName("slider_scene")
    private Integer sliderScene;

    @SerializedName("slider_type")
    private int sliderType;

    @SerializedName("terminal_type")
    private final int terminalType = 1;

    /**
     * The verify result is nested as a JSON object under verify_result_data.
     */
    @SerializedName("verify_result_data")
    private JsonObject verifyResultData;

    public VerifySliderCaptchaParam(Context context, int countryId) {
        super(context, countryId);
    }

    public VerifySliderCaptchaParam setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public VerifySliderCaptchaParam setSliderScene(Integer sliderScene) {
        this.sliderScene = sliderScene;
        return this;
    }

    public VerifySliderCaptchaParam setSliderType(int sliderType) {
        this.sliderType = sliderType;
        return this;
    }

    public VerifySliderCaptchaParam setVerifyResultData(JsonObject verifyResultData) {
        this.verifyResultData = verifyResultData;
        return this;
    }
}
