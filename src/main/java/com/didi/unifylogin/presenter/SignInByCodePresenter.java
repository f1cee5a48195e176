/*
 * Signs in with an email address and a verification code. showLoading reads the token typed in the
 * view and checks that it looks like an email. It stores the email in the messenger and sends it
 * to signInByCode together with the messenger's code, country code and device id. An errno of 0
 * hands the response to onLoginSuccess.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.sdk.util.TextUtil;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;
import com.didichuxing.foundation.rpc.RpcCall;

import callback.BaseResponseCallback;
import loginrpc.LoginRpcService;
import app.login.view.LoginLoadingView;
import app.view.TokenView;

/**
 * Email验证码登录
 */
public class SignInByCodePresenter
        extends AbstractLoginPresenter<TokenView> implements LoginLoadingView {

    public SignInByCodePresenter(@NonNull TokenView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void showLoading() {
        // The only email check is "non-empty and contains '@'". So "a@" passes, while "abc" shows
        // the input-email error and sends nothing.
        if (!TextUtil.isEmpty(view.getToken()) && view.getToken().contains("@")) {
            view.showLoading(null);
            // The email is saved to the messenger first because the request below reads it back
            // from the messenger.
            messenger.setEmail(view.getToken());
            SignInByCodeParam request = new SignInByCodeParam(context, getSceneNumber())
                    .setCountryCode(messenger.getCountryCode())
                    .setCode(messenger.getCode())
                    .setDeviceId(messenger.getDeviceId())
                    .setEmail(messenger.getEmail());
            LoginRpcService.getInstance(context).signInByCode(request, new BaseResponseCallback<SignInByCodeResponse>(view, true) {

                @Override
                protected void onRequestFailed(RpcCall rpcCall) {

                }

                @Override
                protected boolean onResponse(SignInByCodeResponse response, int requestCode, String requestMethod) {
                    // Loading is hidden here only for a nonzero errno, which returns false.
                    // Success goes to onLoginSuccess and returns true.
                    if (response.errno != 0) {
                        view.hideLoading();
                        return false;
                    }
                    onLoginSuccess(response);
                    return true;
                }

            });
        } else {
            view.showErrorMessage(context.getString(R.string.login_unify_input_right_email));
        }
    }

}
