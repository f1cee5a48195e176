/*
 * Logs in with a password by sending it, together with the identity data collected in the
 * messenger, to the forget-password endpoint. setPassword fills a ForgetPasswordParam from the
 * messenger's country code, phone, verify code, email, ticket, name and auth code, plus the
 * LoginStore session id. It encodes the password when encryption is enabled. Errno 0 hands the
 * response to onLoginSuccess. Any other errno records a login-failure event unless tracking is
 * disabled, hides loading and returns false. PasswordLoginRetryPresenter extends it with its own
 * setPassword.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.api.LoginApiConfig;
import com.didi.unifylogin.api.LoginApiConfig2;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.presenter.LoginPresenterImpl;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.PasswordEncoder;
import com.didichuxing.foundation.rpc.RpcCall;

import callback.BaseResponseCallback;
import app.login.view.LoginPasswordInputView;
import loginrpc.LoginRpcService;
import store.LoginStore;
import app.view.BasePresenterView;

public class PasswordLoginPresenter2 extends LoginPresenterImpl<BasePresenterView>
        implements LoginPasswordInputView {

    public PasswordLoginPresenter2(@NonNull BasePresenterView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void setPassword(String password) {
        view.showLoading(null);
        ForgetPasswordParam param = new ForgetPasswordParam(context, getSceneNumber())
                .setCountryCode(messenger.getCountryCode())
                .setPhone(messenger.getPhone())
                .setVerifyCode(messenger.getVerifyCode())
                .setEmail(messenger.getEmail())
                .setTicket(messenger.getTicket())
                .setName(messenger.getName())
                .setAuthCode(messenger.getAuthCode())
                .setSessionId(LoginStore.getInstance().getSessionId());
        // The encoded password goes out with encrypt type 1; on the plain path encrypt type is
        // left unset.
        if (LoginApiConfig.isEncryptEnabled()) {
            param.setEncryptType(1)
                    .setPassword(PasswordEncoder.encode(context, password));
        } else {
            param.setPassword(password);
        }
        // The callback is created with a false second argument, the same value the retry subclass
        // uses.
        LoginRpcService.getInstance(context).forgetPassword(param,
                new BaseResponseCallback<BaseLoginSuccessResponse>(view, false) {

                    @Override
                    protected void onStart(RpcCall rpcCall) {
                    }

                    @Override
                    protected boolean handleResponse(BaseLoginSuccessResponse response, int httpCode, String msg) {
                        if (response.errno == 0) {
                            // Loading is left shown on success; only the failure path below hides
                            // it.
                            onLoginSuccess(response);
                            return true;
                        }
                        if (!LoginApiConfig2.getInstance().isTrackingDisabled()) {
                            // The event carries the server errno; for example, a reply with errno
                            // 41011 is tracked with errno=41011.
                            new EventTracker("tone_p_x_login_fail_sw").addParam("errno", response.errno).track();
                        }
                        view.hideLoading();
                        return false;
                    }
                });
    }
}
