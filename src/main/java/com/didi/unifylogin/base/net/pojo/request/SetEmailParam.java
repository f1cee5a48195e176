/*
 * Body of the set-email request of the sign-up page: the signed-in token, the new address, the
 * user's first and last name, an optional promo code, the page's session, the kind of app for push
 * messages and whether marketing notices are turned off.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class SetEmailParam extends BaseParam {
    private String token;
    @SerializedName("new_email")
    private String newEmail;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("promo_code")
    private String promoCode;
    @SerializedName("session_id")
    private String sessionId;
    @SerializedName("push_app_type")
    private int pushAppType;
    @SerializedName("close_marketing_notify")
    private boolean closeMarketingNotify;

    public SetEmailParam(Context context, int scene) {
        super(context, scene);
    }

    public SetEmailParam setToken(String token) {
        this.token = token;
        return this;
    }

    public SetEmailParam setNewEmail(String newEmail) {
        this.newEmail = newEmail;
        return this;
    }

    public SetEmailParam setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public SetEmailParam setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public SetEmailParam setPromoCode(String promoCode) {
        this.promoCode = promoCode;
        return this;
    }

    public SetEmailParam setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public SetEmailParam setPushAppType(int pushAppType) {
        this.pushAppType = pushAppType;
        return this;
    }

    public SetEmailParam setCloseMarketingNotify(boolean closeMarketingNotify) {
        this.closeMarketingNotify = closeMarketingNotify;
        return this;
    }
}
