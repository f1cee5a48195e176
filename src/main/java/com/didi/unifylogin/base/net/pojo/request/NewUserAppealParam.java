/*
 * Body of a new user's appeal: the common fields (BaseParam); written from LoginNetProxy and LoginRpcClient,
 * which only pass it on.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class NewUserAppealParam extends BaseParam {
    public NewUserAppealParam(Context context, int scene) {
        super(context, scene);
    }
}
