/*
 * Body of the delete-user request: the common fields (BaseParam); written from LoginNetProxy and LoginRpcClient,
 * which only pass it on.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class DeleteUserParam extends BaseParam {
    public DeleteUserParam(Context context, int scene) {
        super(context, scene);
    }
}
