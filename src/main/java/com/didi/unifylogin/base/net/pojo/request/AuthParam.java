/*
 * Body of a third-party account request (sign in by a provider's auth, bind, the auth list): the common fields (BaseParam); written from LoginNetProxy and LoginRpcClient,
 * which only pass it on, and from the Flutter social handlers, which set the provider channel, the
 * provider's token or session, the action (bind), the auth type and the signed-in user's token
 * (JSON keys chosen here in the style of BaseParam's).
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

public class AuthParam extends BaseParam {
    public AuthParam(Context context, int scene) {
        super(context, scene);
    }

    protected String auth_channel;
    protected String session_token;
    protected String session_id;
    protected String action;
    protected String login_token;
    protected int auth_type;

    public AuthParam withAuthChannel(String authChannel) {
        this.auth_channel = authChannel;
        return this;
    }

    public AuthParam withSessionToken(String sessionToken) {
        this.session_token = sessionToken;
        return this;
    }

    public AuthParam withSessionId(String sessionId) {
        this.session_id = sessionId;
        return this;
    }

    public AuthParam withAction(String action) {
        this.action = action;
        return this;
    }

    public AuthParam withLoginToken(String loginToken) {
        this.login_token = loginToken;
        return this;
    }

    public AuthParam withAuthType(int authType) {
        this.auth_type = authType;
        return this;
    }
}
