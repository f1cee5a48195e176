/*
 * Body of the gate-keeper query (which sign-in ways an account has): the common fields (BaseParam); written from LoginNetProxy and LoginRpcClient,
 * which only pass it on.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class GateKeeperParam extends BaseParam {
    public GateKeeperParam(Context context, int scene) {
        super(context, scene);
    }
}
