/*
 * Body of the login-type query: the common fields (BaseParam); written from LoginNetProxy and LoginRpcClient,
 * which only pass it on.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class LoginTypeParam extends BaseParam {
    public LoginTypeParam(Context context, int scene) {
        super(context, scene);
    }
}
