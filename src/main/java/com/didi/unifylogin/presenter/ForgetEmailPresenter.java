/*
 * Checks an email address entered by the user with the forget-password endpoint. showLoading
 * validates the view's token and stores it in the messenger as the email. It then sends the email
 * with the messenger's country code, phone and verify code. Errno 41004 moves the flow to the
 * set-password state; any other errno returns false.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.sdk.util.NumericUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcCall;

import callback.BaseResponseCallback;
import app.login.view.LoginLoadingView;
import loginrpc.LoginRpcService;
import app.view.TokenView;

public class ForgetEmailPresenter extends AbstractLoginPresenter<TokenView> implements LoginLoadingView {

    public ForgetEmailPresenter(@NonNull TokenView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void showLoading() {
        // Only emptiness and an "@" are checked: "a@b" passes, while "" or "ab" shows the
        // enter-a-valid-email error. In the failing case no loading is shown and no request is
        // sent.
        if (NumericUtils.isEmpty(view.getToken()) || !view.getToken().contains("@")) {
            view.showError(context.getString(R.string.login_unify_input_right_email));
            return;
        }
        view.showLoading(null);
        // The email is stored in the messenger first, so the param below and any later screen read
        // the same value.
        messenger.setEmail(view.getToken());
        ForgetPasswordParam param = new ForgetPasswordParam(context, getSceneNumber())
                .setCountryCode(messenger.getCountryCode())
                .setPhone(messenger.getPhone())
                .setVerifyCode(messenger.getVerifyCode())
                .setEmail(messenger.getEmail());
        LoginRpcService.getInstance(context).forgetPassword(param, new BaseResponseCallback<BaseLoginSuccessResponse>(view) {

            @Override
            protected void onStart(RpcCall rpcCall) {
            }

            @Override
            protected boolean handleResponse(BaseLoginSuccessResponse response, int httpCode, String msg) {
                if (response.errno == 41004) {
                    showScene(messenger.getCurrentScene());
                    dispatchState(LoginState.STATE_SET_PWD);
                    return true;
                }
                return false;
            }
        });
    }

}
