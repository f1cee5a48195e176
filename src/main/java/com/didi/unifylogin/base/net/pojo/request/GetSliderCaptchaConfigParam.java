/*
 * Builds the body of a slider captcha config request identified by phone, slider scene and slider
 * type, with os_type fixed to "android" and terminal_type fixed to 1. Setters return this for
 * chaining, and setLang writes the lang field inherited from BaseParam.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetSliderCaptchaConfigParam extends BaseParam implements Serializable {

    @SerializedName("os_type")
    private final String osType = "android";

    @SerializedName("phone")
    private String phone;

    /**
     * Scene and type are boxed Integers, so they stay null until set, unlike the int slider_type
     * of the verify request.
     */
    @SerializedName("slider_scene")
    private Integer sliderScene;

    @SerializedName("slider_type")
    private Integer sliderType;

    @SerializedName("terminal_type")
    private final int terminalType = 1;

    public GetSliderCaptchaConfigParam(Context context, int countryId) {
        super(context, countryId);
    }

    public GetSliderCaptchaConfigParam setLang(String lang) {
        this.lang = lang;
        return this;
    }

    public GetSliderCaptchaConfigParam setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public GetSliderCaptchaConfigParam setSliderScene(Integer sliderScene) {
        this.sliderScene = sliderScene;
        return this;
    }

    public GetSliderCaptchaConfigParam setSliderType(Integer sliderType) {
        this.sliderType = sliderType;
        return this;
    }
}
