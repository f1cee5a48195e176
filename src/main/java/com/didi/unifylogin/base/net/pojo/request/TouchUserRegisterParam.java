/*
 * Body of the touch-user-register request (LoginNetProxy.touchUserRegister); it sends only the
 * common login fields.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class TouchUserRegisterParam extends BaseParam {
    public TouchUserRegisterParam(Context context, int countryId) {
        super(context, countryId);
    }
}
