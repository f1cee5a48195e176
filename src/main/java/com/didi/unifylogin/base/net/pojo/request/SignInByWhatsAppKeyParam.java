/*
 * Body of the WhatsApp-key sign-in request: the common fields (BaseParam); written from LoginNetProxy and LoginRpcClient,
 * which only pass it on.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class SignInByWhatsAppKeyParam extends BaseParam {
    public SignInByWhatsAppKeyParam(Context context, int scene) {
        super(context, scene);
    }
}
