/*
 * Body of the bank-account check: the common fields (BaseParam); written from LoginNetProxy and LoginRpcClient,
 * which only pass it on.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class VerifyBankAccountParam extends BaseParam {
    public VerifyBankAccountParam(Context context, int scene) {
        super(context, scene);
    }
}
