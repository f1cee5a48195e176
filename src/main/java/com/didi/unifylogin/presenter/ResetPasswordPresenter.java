/*
 * Changes the account password. The view's code-hint field is sent as the old password and its
 * code field as the new one. Both are passed through PasswordEncoder with encrypt type 1 when
 * LoginApiConfig requires encoding, and sent as typed otherwise. The request also carries the
 * messenger's verify token and phone and the stored login token. Success is tracked and closes
 * with RESULT_OK. Failure, an empty body or a non-zero errno shows an error message and keeps the
 * screen open.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.api.LoginApiConfig;
import com.didi.unifylogin.base.net.ResponseCallback;
import com.didi.unifylogin.base.net.pojo.request.ResetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.PasswordEncoder;
import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcResponse;
import app.login.view.LoginErrorView;
import loginrpc.LoginRpcService;
import store.LoginStore;
import app.view.CodeView;

import java.io.IOException;

public class ResetPasswordPresenter extends AbstractLoginPresenter<CodeView> implements LoginErrorView {

    public ResetPasswordPresenter(@NonNull CodeView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void showError() {
        view.setErrorTip(null);
        // The param is built with the messenger's verify token rather than a scene number.
        ResetPasswordParam param = new ResetPasswordParam(context, messenger.getVerifyToken())
                .setPhone(messenger.getPhone())
                .setToken(LoginStore.getInstance().getToken());
        if (LoginApiConfig.isPasswordEncoded()) {
            // Both passwords are encoded the same way, so the old and new values are always sent
            // in the same form.
            param.setOldPassword(PasswordEncoder.encode(context, view.getCodeHint())).setNewPassword(PasswordEncoder.encode(context, view.getCode())).setEncryptType(1);
        } else {
            param.setOldPassword(view.getCodeHint()).setNewPassword(view.getCode());
        }
        LoginRpcService.getInstance(context).resetPassword(param, new ResponseCallback<BaseResponse>() {
            @Override
            public void onFailure(RpcCall call, IOException e) {
                super.onFailure(call, e);
                view.hideLoading();
                // A network failure shows the generic error but, unlike a server error, is not
                // tracked.
                view.showErrorMessage(context.getResources().getString(R.string.login_unify_net_error));
            }

            @Override
            public void onSuccess(RpcResponse<BaseResponse> response) {
                super.onSuccess(response);
                BaseResponse body = response.getBody();
                view.hideLoading();
                if (body == null) {
                    view.showErrorMessage(context.getResources().getString(R.string.login_unify_net_error));
                    return;
                }

                if (body.errno == 0) {
                    new EventTracker("tone_p_x_pswdchge_success_sw").send();
                    view.finishWithResult(Activity.RESULT_OK);

                } else {
                    // Falls back to the network-error text when the server error is empty, and
                    // tracks the failure with its errno.
                    view.showErrorMessage(TextUtils.isEmpty(body.error) ? context.getResources().getString(R.string.login_unify_net_error) : body.error);
                    new EventTracker("tone_p_x_pswdchge_old_error_sw").put("errno", body.errno).send();
                }
            }
        });
    }
}
