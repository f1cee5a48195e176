/*
 * Presenter for a code screen that first requests a code and then verifies it. sendCode posts the
 * session id, captcha and requested code type. On success it records the server's code type,
 * prompt and voice support in the shared messenger, then shows a toast saying whether an SMS or an
 * e-mail code went out. submit sends the typed code with the stored name, captcha and session
 * id. On success the typed value is saved as the e-mail and the flow moves to setting a password
 * by e-mail.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyCodeParam;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifyCodeResponse;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;

import app.view.AuthActionView;

import java.io.IOException;

import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcResponse;
import com.didi.unifylogin.base.net.LoginRpcCallback;
import loginrpc.LoginRpcService;

public class SendCodePresenter extends BaseCodePresenter {


    public SendCodePresenter(@NonNull AuthActionView view, @NonNull Context context) {
        super(view, context);
    }


    @Override
    public void sendCode(int codeType) {
        // Clears the previous error so only this request's outcome is shown.
        view.setError(null);
        CodeMtParam param = new CodeMtParam(context, getSceneNumber());
        param.setSessionId(messenger.getSessionId()).setCaptcha(messenger.getCaptcha()).setCodeType(codeType);
        // 请求短信验证码接口
        LoginRpcService.getInstance(view.getActivity()).sendCode(param, new LoginRpcCallback<CodeMtResponse>() {
            @Override
            public void onFailure(RpcRequest call, IOException e) {
                super.onFailure(call, e);
                view.hideLoading();
                view.showError(R.string.login_unify_net_error);
                e.printStackTrace();
            }

            @Override
            public void onSuccess(RpcResponse<CodeMtResponse> response) {
                super.onSuccess(response);
                CodeMtResponse body = response.getContent();
                view.hideLoading();
                // Missing content is shown the same way as a network failure.
                if (body == null) {
                    view.showError(R.string.login_unify_net_error);
                    return;
                }
                if (body.errno != 0) {
                    view.showErrorMessage(TextUtils.isEmpty(body.error)
                            ? context.getString(R.string.login_unify_net_error) : body.error);
                } else {
                    // The type from the response, not the requested one, is stored and decides the
                    // toast. For example, requesting type 1 and receiving 2 stores 2 and shows the
                    // e-mail text.
                    setCodeType(body.code_type);
                    messenger.setPrompt(body.prompt);
                    messenger.setVoiceSupport(body.voiceSupport);
                    // showAuthCancel is reached only when errno is 0.
                    view.showAuthCancel();
                    // code type 2 is the e-mail code
                    if (body.code_type != 2) {
                        view.showToast(R.string.login_unify_send_sms_code_success);
                    } else {
                        view.showToast(R.string.login_unify_send_email_code_success);
                        EventTracker.track("gp_receivesuccess_view_sw");
                    }

                }
            }
        });
    }

    @Override
    public void submit() {
        view.setError(null);
        // Unlike VerifyCodePresenter, no phone is sent; the typed code is paired with the
        // messenger's name, captcha and session id.
        final VerifyCodeParam param = new VerifyCodeParam(context, getSceneNumber());
        param.setCode(view.getAuthToken()).setName(messenger.getName()).setCaptcha(messenger.getCaptcha())
                .setSessionId(messenger.getSessionId());
        LoginRpcService.getInstance(context).verifyCode(param, new LoginRpcCallback<VerifyCodeResponse>() {
            @Override
            public void onFailure(RpcRequest call, IOException e) {
                super.onFailure(call, e);
                view.hideLoading();
                view.showError(R.string.login_unify_net_error);
                e.printStackTrace();
            }

            @Override
            public void onSuccess(RpcResponse<VerifyCodeResponse> response) {
                super.onSuccess(response);
                VerifyCodeResponse body = response.getContent();
                view.hideLoading();
                if (body == null) {
                    view.showError(R.string.login_unify_net_error);
                    return;
                }
                // On error the screen stays, showAuthDone is called and no state change happens.
                if (body.errno != 0) {
                    view.showErrorMessage(TextUtils.isEmpty(body.error)
                            ? context.getString(R.string.login_unify_net_error) : body.error);
                    view.showAuthDone();
                } else {
                    // The typed code value itself is saved as the e-mail before the state switch,
                    // so it is in the messenger when the set-password-by-e-mail state is
                    // dispatched.
                    messenger.setEmail(view.getAuthToken());
                    dispatchState(LoginState.STATE_SET_PWD_BY_EMAIL);
                }
            }
        });
    }
}
