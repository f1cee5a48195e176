/*
 * Body of the picture-captcha request: the common fields (BaseParam) and the cell the captcha is
 * for (the number a password sign-in asked one for).
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class GetCaptchaParam extends BaseParam {
    private String cell;

    public GetCaptchaParam(Context context, int scene) {
        super(context, scene);
    }

    public GetCaptchaParam setCell(String cell) {
        this.cell = cell;
        return this;
    }
}
