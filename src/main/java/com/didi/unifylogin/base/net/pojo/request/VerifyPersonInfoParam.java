/*
 * Body of the personal-information check: the common fields (BaseParam); written from LoginNetProxy and LoginRpcClient,
 * which only pass it on.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class VerifyPersonInfoParam extends BaseParam {
    public VerifyPersonInfoParam(Context context, int scene) {
        super(context, scene);
    }
}
