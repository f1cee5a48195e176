/*
 * Body of the password sign-in request: the common fields (BaseParam); written from LoginNetProxy and LoginRpcClient,
 * which only pass it on.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class SignInByPasswordParam extends BaseParam {
    public SignInByPasswordParam(Context context, int scene) {
        super(context, scene);
    }
}
