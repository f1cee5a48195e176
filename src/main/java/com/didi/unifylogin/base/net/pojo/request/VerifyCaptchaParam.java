/*
 * Body of the picture-captcha check: the common fields (BaseParam); written from LoginNetProxy and LoginRpcClient,
 * which only pass it on.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class VerifyCaptchaParam extends BaseParam {
    public VerifyCaptchaParam(Context context, int scene) {
        super(context, scene);
    }
}
