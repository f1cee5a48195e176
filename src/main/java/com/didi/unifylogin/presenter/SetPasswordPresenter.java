/*
 * Sends a new password for the current login token to the server and, when the server accepts it,
 * moves the presenter on through applyViewState. setPassword builds a SetPasswordParam from the
 * token in LoginStore and the messenger's country code, and optionally encodes the password. It
 * then passes the request to LoginRpcService. The anonymous callback handles three failure cases
 * the same way: a network error, an empty body, and a nonzero errno. Each of them hides the
 * loading indicator and shows a message, so the user stays on the screen.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.api.LoginApiConfig;
import com.didi.unifylogin.api.LoginApiConfig2;
import com.didi.unifylogin.base.net.ResponseCallback;
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.presenter.LoginPresenterImpl;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.PasswordEncoder;
import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcResponse;

import loginrpc.LoginRpcService;
import store.LoginStore;
import app.login.view.LoginPasswordInputView;
import app.view.BasePresenterView;

import java.io.IOException;

/**
 * 密码设置
 */
public class SetPasswordPresenter
        extends LoginPresenterImpl<BasePresenterView> implements LoginPasswordInputView {

    public SetPasswordPresenter(@NonNull BasePresenterView view, @NonNull Context context) {
        super(view, context);
    }

    /**
     * Loading is shown before the request. Every failure branch below hides it, but the success
     * branch does not hide it here.
     */
    @Override
    public void setPassword(String password) {
        view.showLoading(null);
        SetPasswordParam param = new SetPasswordParam(context, getSceneNumber())
                .setToken(LoginStore.getInstance().getToken())
                .setCountryCode(createMessenger().getCountryCode());
        // With encryption enabled, the password is passed through PasswordEncoder and the request
        // is marked with encrypt type 1. Otherwise the raw text is sent and no encrypt type is
        // set.
        if (LoginApiConfig.shouldEncryptPassword()) {
            param.setPassword(PasswordEncoder.encode(context, password))
                    .setEncryptType(1);
        } else {
            param.setPassword(password);
        }
        LoginRpcService.getInstance(context).setPassword(param,
                new ResponseCallback<BaseResponse>() {

                    @Override
                    public void onFailure(RpcCall rpcCall, IOException e) {
                        super.onFailure(rpcCall, e);
                        view.hideLoading();
                        view.showErrorMessage(context.getResources().getString(R.string.login_unify_net_error));
                    }

                    @Override
                    public void onSuccess(RpcResponse<BaseResponse> rpcResponse) {
                        super.onSuccess(rpcResponse);
                        BaseResponse response = rpcResponse.getContent();
                        // A missing body is reported exactly like a network failure.
                        if (response == null) {
                            view.hideLoading();
                            view.showErrorMessage(context.getResources().getString(R.string.login_unify_net_error));
                            return;
                        }
                        if (response.errno != 0) {
                            view.hideLoading();
                            // Prefers the server's error text and falls back to the generic
                            // network string when that text is null or empty. For example, errno 5
                            // with an empty error shows login_unify_net_error.
                            view.showErrorMessage(!TextUtils.isEmpty(response.error)?response.error:context.getResources().getString(R.string.login_unify_net_error));
                            // The failure event carries the errno and is skipped entirely when
                            // tracking is disabled.
                            if (!LoginApiConfig2.getInstance().isTrackingDisabled()) {
                                new EventTracker("tone_p_x_login_fail_sw").add("errno", response.errno).send();
                            }
                            return;
                        }
                        // Only errno 0 reaches this point.
                        applyViewState();
                    }
                });
    }

}
