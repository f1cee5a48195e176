/*
 * Body of the picture-captcha request: the common fields (BaseParam); written from LoginNetProxy and LoginRpcClient,
 * which only pass it on.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class GetCaptchaParam extends BaseParam {
    public GetCaptchaParam(Context context, int scene) {
        super(context, scene);
    }
}
