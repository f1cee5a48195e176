/*
 * Sign-in calls from a page. exitLogin signs the driver out through the login lifecycle (the same
 * path as the settings screen's logout, with the page's message shown as the logout tip).
 * registSuccess and codeVerifySuccess hand the session a page obtained (after a registration or a
 * code check) to the login lifecycle, which signs in with it the way a login page's result is
 * restored: phone, token, uid and role, then the home page.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import android.os.Bundle;
import android.text.TextUtils;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didiglobal.api.hybrid.AbstractHybridModule;

import java.util.Collections;

import org.json.JSONObject;

import app.facade.LoginLifecycleProxy;

public class LoginModule extends AbstractHybridModule {

    public LoginModule(HybridableContainer container) {
        super(container);
    }

    @JsMethod("exitLogin")
    public void signOut(JSONObject params, JsCallback callback) {
        Bundle bundle = null;
        String tip = params == null ? null : params.optString("msg", null);
        if (!TextUtils.isEmpty(tip)) {
            bundle = new Bundle();
            bundle.putString("login_out_text", tip);
        }
        LoginLifecycleProxy.getInstance().onSaveInstanceState(bundle);
        if (callback != null) {
            callback.onResult(new JSONObject(Collections.singletonMap("errno", 0)));
        }
    }

    @JsMethod("registSuccess")
    public void registSuccess(JSONObject params, JsCallback callback) {
        loginWithPageSession(params, callback);
    }

    @JsMethod("codeVerifySuccess")
    public void codeVerifySuccess(JSONObject params, JsCallback callback) {
        loginWithPageSession(params, callback);
    }

    /**
     * The page's fields go under the keys the login helper reads back (extra_global_phone,
     * extra_token, extra_uid, extra_role); a page without a token has nothing to sign in with and
     * gets errno -1.
     */
    private void loginWithPageSession(JSONObject params, JsCallback callback) {
        String token = params == null ? "" : params.optString("token", "");
        if (TextUtils.isEmpty(token)) {
            DriverLogger.getInstance().logLogin("page login without token");
            if (callback != null) {
                callback.onResult(new JSONObject(Collections.singletonMap("errno", -1)));
            }
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("extra_global_phone", params.optString("phone", ""));
        bundle.putString("extra_token", token);
        bundle.putString("extra_uid", params.optString("uid", ""));
        bundle.putInt("extra_role", params.optInt("role", -1));
        LoginLifecycleProxy.getInstance().onRestoreInstanceState(bundle);
        if (callback != null) {
            callback.onResult(new JSONObject(Collections.singletonMap("errno", 0)));
        }
    }
}
