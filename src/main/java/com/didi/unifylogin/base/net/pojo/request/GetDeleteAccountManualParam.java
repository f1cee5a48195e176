/*
 * Body of the request for the delete-account manual (what deleting the account means): the login
 * token of the signed-in account.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class GetDeleteAccountManualParam extends BaseParam {
    private String token;

    public GetDeleteAccountManualParam(Context context, int scene) {
        super(context, scene);
    }

    public GetDeleteAccountManualParam setToken(String token) {
        this.token = token;
        return this;
    }
}
