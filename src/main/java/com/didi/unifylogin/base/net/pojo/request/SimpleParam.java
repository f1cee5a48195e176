/*
 * Request that carries only the common fields and the signed-in account's ticket.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class SimpleParam extends BaseParam {
    private String ticket;

    public SimpleParam(Context context, int scene) {
        super(context, scene);
    }

    public SimpleParam setToken(String token) {
        this.ticket = token;
        return this;
    }
}
