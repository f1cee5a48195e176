/*
 * Retries a password login by resending the collected identity data, with the new password, to the
 * forget-password endpoint. It replaces PasswordLoginPresenter2's setPassword. Unlike the parent,
 * it sends the password exactly as typed, with no encoding, no encrypt type and no country code.
 * The phone, verify code, email, ticket, name and auth code come from the messenger, and the
 * session id from LoginStore. Errno 0 completes the login through onLoginSuccess. Errno 41011
 * returns the user to the login scene in the email register-or-login state.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.api.LoginApiConfig2;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcCall;

import callback.BaseResponseCallback;
import loginrpc.LoginRpcService;
import store.LoginStore;
import app.view.BasePresenterView;

public class PasswordLoginRetryPresenter extends PasswordLoginPresenter2 {

    public PasswordLoginRetryPresenter(@NonNull BasePresenterView basePresenterView, @NonNull Context context) {
        super(basePresenterView, context);
    }

    @Override
    public void setPassword(String pwd) {
        view.showLoading(null);
        ForgetPasswordParam param = new ForgetPasswordParam(context, getSceneNumber())
                .setPhone(messenger.getPhone())
                .setVerifyCode(messenger.getVerifyCode())
                .setEmail(messenger.getEmail())
                .setTicket(messenger.getTicket())
                .setName(messenger.getName())
                .setAuthCode(messenger.getAuthCode())
                .setPassword(pwd)
                .setSessionId(LoginStore.getInstance().getSessionId());
        // The false second argument matches the parent presenter's callback, so both behave the
        // same way apart from the code handling below.
        LoginRpcService.getInstance(context).forgetPassword(param, new BaseResponseCallback<BaseLoginSuccessResponse>(view, false) {

            @Override
            protected void onStart(RpcCall rpcCall) {
            }

            @Override
            protected boolean handleResponse(BaseLoginSuccessResponse response, int httpCode, String msg) {
                switch (response.errno) {
                case 0:
                    // Loading is not hidden on success; only the failure paths hide it before
                    // returning.
                    onLoginSuccess(response);
                    return true;
                case 41011:
                    view.hideLoading();
                    showScene(LoginScene.SCENE_LOGIN);
                    dispatchState(LoginState.STATE_EMAIL_REGISTER_OR_LOGIN);
                    // falls through to report the failure
                default:
                    // The failure event is skipped when tracking is disabled, but hideLoading and
                    // the false result still happen; for 41011 hideLoading ends up being called
                    // twice.
                    if (!LoginApiConfig2.getInstance().isTrackingDisabled()) {
                        new EventTracker("tone_p_x_login_fail_sw").addParam("errno", response.errno).track();
                    }
                    view.hideLoading();
                    return false;
                }
            }
        });
    }
}
