/*
 * Sets a new password for the current session. setPassword sends the LoginStore session id and the
 * country code, encoding the password when encryption is enabled. It closes the screen with
 * RESULT_OK on errno 0 and returns any other errno as unhandled. EmailSetPasswordPresenter extends
 * this class and replaces setPassword.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.api.LoginApiConfig;
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.presenter.LoginPresenterImpl;
import com.didi.unifylogin.utils.PasswordEncoder;
import com.didichuxing.foundation.rpc.RpcCall;

import callback.BaseResponseCallback;
import app.login.view.LoginPasswordInputView;
import loginrpc.LoginRpcService;
import store.LoginStore;
import app.view.BasePresenterView;

/**
 * 设置新密码
 */
public class SetPasswordPresenter2 extends LoginPresenterImpl<BasePresenterView> implements LoginPasswordInputView {

    public SetPasswordPresenter2(@NonNull BasePresenterView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void setPassword(String pwd) {
        view.showLoading(null);
        // The country code is read from createMessenger() rather than from the messenger field
        // that the sibling presenters use.
        SetPasswordParam param = new SetPasswordParam(context, getSceneNumber())
                .setSessionId(LoginStore.getInstance().getSessionId())
                .setCountryCode(createMessenger().getCountryCode());
        if (LoginApiConfig.isEncryptEnabled()) {
            // With encryption on, the encoded value is sent with encrypt type 1. Otherwise the
            // plain password is sent and no encrypt type is set.
            param.setPassword(PasswordEncoder.encode(context, pwd)).setEncryptType(1);
        } else {
            param.setPassword(pwd);
        }
        LoginRpcService.getInstance(context).setPassword(param, new BaseResponseCallback<BaseResponse>(view) {

            @Override
            protected void onStart(RpcCall rpcCall) {
            }

            @Override
            protected boolean handleResponse(BaseResponse response, int httpCode, String msg) {
                if (response.errno == 0) {
                    view.finishWithResult(Activity.RESULT_OK);
                    return true;
                }
                return false;
            }
        });
    }

}
