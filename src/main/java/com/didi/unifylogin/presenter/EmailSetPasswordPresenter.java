/*
 * Sets a password for an account identified by phone and email, then signs the user in.
 * setPassword builds a SetPasswordParamByEmail, attaches the password according to the encryption
 * setting, and calls setPasswordByEmail. Errno 0 runs onLoginSuccess and then closes the screen
 * with RESULT_OK. Any other errno returns false.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.api.LoginApiConfig;
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParamByEmail;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.utils.PasswordEncoder;
import com.didichuxing.foundation.rpc.RpcCall;

import callback.BaseResponseCallback;
import loginrpc.LoginRpcService;
import app.view.BasePresenterView;

public class EmailSetPasswordPresenter extends SetPasswordPresenter2 {

    public EmailSetPasswordPresenter(@NonNull BasePresenterView owner, @NonNull Context context) {
        super(owner, context);
    }

    @Override
    public void setPassword(String pwd) {
        view.showLoading(null);
        SetPasswordParamByEmail param = new SetPasswordParamByEmail(context, getSceneNumber());
        param.setPhone(messenger.getPhone());
        param.setEmail(messenger.getEmail());
        // With encryption on, the encoded password is sent with encrypt type 1. If PasswordEncoder
        // returns null, the plain password is sent with type 0, so a password is always present.
        // With encryption off, no encrypt type is set at all.
        if (LoginApiConfig.isEncryptEnabled()) {
            String password = PasswordEncoder.encode(context, pwd);
            if (password != null) {
                param.setEncryptType(1);
                param.setPassword(password);
            } else {
                param.setEncryptType(0);
                param.setPassword(pwd);
            }
        } else {
            param.setPassword(pwd);
        }
        LoginRpcService.getInstance(context).setPasswordByEmail(param, new BaseResponseCallback<BaseLoginSuccessResponse>(view) {

            @Override
            protected void onStart(RpcCall rpcCall) {
            }

            @Override
            protected boolean handleResponse(BaseLoginSuccessResponse response, int httpCode, String msg) {
                if (response.errno == 0) {
                    // onLoginSuccess runs before the screen is closed, so the login result is
                    // processed while the presenter's view is still active.
                    onLoginSuccess(response);
                    view.finishWithResult(Activity.RESULT_OK);
                    return true;
                }
                return false;
            }
        });
    }

}
