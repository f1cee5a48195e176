/*
 * Body of the request for the reasons a user may give for deleting the account: the login token of
 * the signed-in account.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class ListDeleteAccountReasonsParam extends BaseParam {
    private String token;

    public ListDeleteAccountReasonsParam(Context context, int scene) {
        super(context, scene);
    }

    public ListDeleteAccountReasonsParam setToken(String token) {
        this.token = token;
        return this;
    }
}
