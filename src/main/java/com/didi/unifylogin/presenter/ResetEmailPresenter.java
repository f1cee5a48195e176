/*
 * Submits the verification code to the reset-email endpoint and reports the outcome to the user.
 * submit shows loading and copies the view's auth token into the shared messenger. It then builds
 * a ResetEmailParam from the messenger's country code, phone and region, the LoginStore session id
 * and getSecret, and sends it through LoginRpcService. On errno 0 the returned email is saved in
 * LoginStore and a confirmation dialog with a check icon is shown. The screen closes with
 * RESULT_OK only when the user taps that dialog's button.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.sdk.view.dialog.AlertController;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.request.ResetEmailParam;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didichuxing.foundation.rpc.RpcCall;

import callback.BaseResponseCallback;
import loginrpc.LoginRpcService;
import store.LoginStore;
import app.view.AuthActionView;

public class ResetEmailPresenter extends BaseCodePresenter {

    public ResetEmailPresenter(@NonNull AuthActionView authActionView, @NonNull Context context) {
        super(authActionView, context);
    }

    @Override
    public void submit() {
        view.showLoading(null);
        messenger.setAuthToken(view.getAuthToken());
        ResetEmailParam param = new ResetEmailParam(context, getSceneNumber())
                .setCountryCode(messenger.getCountryCode())
                .setPhone(messenger.getPhone())
                .setRegion(messenger.getRegion())
                .setSessionId(LoginStore.getInstance().getSessionId())
                .setSecret(getSecret());
        LoginRpcService.getInstance(context).resetEmail(param, new BaseResponseCallback<SetEmailResponse>(view) {

            @Override
            protected void onStart(RpcCall rpcCall) {
            }

            @Override
            protected boolean handleResponse(SetEmailResponse response, int httpCode, String msg) {
                // Any nonzero errno calls showAuthDone and returns false, so neither the email
                // save nor the dialog below runs.
                if (response.errno != 0) {
                    view.showAuthDone();
                    return false;
                }
                // The email is saved before the dialog appears, so LoginStore already holds it
                // even if the user never taps the button.
                LoginStore.getInstance().saveEmail(response.email);
                view.showDialogWithIcon(context.getString(R.string.login_unify_activated_dialog_title),
                        context.getString(R.string.login_unify_activated_dialog_msg),
                        context.getString(R.string.login_unify_str_know_btn), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // ResetEmailPresenter.this is required because the click
                                // listener's parameter is also named view and hides the
                                // presenter's view field.
                                ResetEmailPresenter.this.view.finishWithResult(Activity.RESULT_OK);
                            }
                        }, AlertController.IconType.RIGHT);
                return true;
            }
        });
    }
}
