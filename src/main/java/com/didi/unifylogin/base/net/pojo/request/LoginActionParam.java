/*
 * Request of the follow-up actions after a login: the ticket of the new sign-in, the user's role,
 * and, for an account recovery, the recovery token.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class LoginActionParam extends BaseParam {
    private String ticket;
    private int role;
    private boolean recover;
    private String rec_token;

    public LoginActionParam(Context context, int scene) {
        super(context, scene);
    }

    public LoginActionParam setToken(String token) {
        this.ticket = token;
        return this;
    }

    public LoginActionParam setRole(int role) {
        this.role = role;
        return this;
    }

    public LoginActionParam setRecover(boolean recover) {
        this.recover = recover;
        return this;
    }

    public LoginActionParam setRecToken(String recToken) {
        this.rec_token = recToken;
        return this;
    }
}
