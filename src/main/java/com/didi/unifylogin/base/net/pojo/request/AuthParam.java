/*
 * Body of a third-party account request (sign in by a provider's auth, bind, the auth list): the common fields (BaseParam); written from LoginNetProxy and LoginRpcClient,
 * which only pass it on.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class AuthParam extends BaseParam {
    public AuthParam(Context context, int scene) {
        super(context, scene);
    }
}
