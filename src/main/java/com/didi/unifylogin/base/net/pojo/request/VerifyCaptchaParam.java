/*
 * Body of the picture-captcha check: the common fields (BaseParam), the cell the captcha was for
 * and the characters the user read off the picture (captcha_code).
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class VerifyCaptchaParam extends BaseParam {
    private String cell;
    @SerializedName("captcha_code")
    private String captchaCode;

    public VerifyCaptchaParam(Context context, int scene) {
        super(context, scene);
    }

    public VerifyCaptchaParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public VerifyCaptchaParam setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
        return this;
    }
}
