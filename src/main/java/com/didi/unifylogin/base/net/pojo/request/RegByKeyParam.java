/*
 * Body of the register-by-key request: the common fields (BaseParam); written from LoginNetProxy and LoginRpcClient,
 * which only pass it on.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class RegByKeyParam extends BaseParam {
    public RegByKeyParam(Context context, int scene) {
        super(context, scene);
    }
}
