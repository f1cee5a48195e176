/*
 * Drives the email-code verification page: it requests a code for the email held in the shared
 * messenger, then submits the code the user typed to bind that email. Both requests show loading
 * first and hide it in every callback, so the view never stays blocked. A missing response body
 * and a transport failure both show the generic network error. A non-zero errno shows the server's
 * message, falling back to the same generic text when that message is empty. Code type and prompt
 * data returned by sendCode are written back to the messenger for later screens.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.ResponseCallback;
import com.didi.unifylogin.base.net.pojo.request.BindEmailByEmailCodeParam;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.response.BindEmailByEmailCodeResponse;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.utils.EventTracker;
import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcResponse;

import app.view.AuthActionView;
import loginrpc.LoginRpcService;
import store.LoginStore;

import java.io.IOException;

/**
 * 邮箱code验证页面的 presenter
 */

public class EmailVerifyPresenter extends BaseCodePresenter {

    public EmailVerifyPresenter(@NonNull AuthActionView view, @NonNull Context context) {
        super(view, context);
        // The page-view event fires once per presenter instance, at construction rather than when
        // a code is sent.
        new EventTracker("ibt_email_verify_page_sw").send();
    }

    @Override
    public void sendCode(int requestCodeType) {
        view.showLoading(null);
        // Scene and email come from the shared messenger, so it must already hold the target email
        // before a code is requested.
        CodeMtParam param = new CodeMtParam(context, messenger.getScene())
                .setEmail(messenger.getEmail())
                .setCodeType(requestCodeType);

        //发送code
        LoginRpcService.getInstance(view.getActivity())
                .requestCode(param, new ResponseCallback<CodeMtResponse>() {
                    @Override
                    public void onFailure(RpcCall rpcCall, IOException e) {
                        super.onFailure(rpcCall, e);
                        ((AuthActionView) view).hideLoading();
                        ((AuthActionView) view).showError(R.string.login_unify_net_error);
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(RpcResponse<CodeMtResponse> rpcResponse) {
                        super.onSuccess(rpcResponse);
                        CodeMtResponse response = rpcResponse.getContent();
                        ((AuthActionView) view).hideLoading();
                        if (response == null) {
                            ((AuthActionView) view).showError(R.string.login_unify_net_error);
                            return;
                        }
                        // An errno of 0 means success; any other value shows response.error, or
                        // the generic network message when that text is empty.
                        if (response.errno != 0) {
                            ((AuthActionView) view).showErrorMessage(TextUtils.isEmpty(response.error) ?
                                    context.getString(R.string.login_unify_net_error) : response.error);
                            return;
                        }
                        // The type the server actually used may differ from requestCodeType, so it
                        // is stored before the success message is chosen.
                        updateCodeType(response.code_type);
                        messenger.setPrompt(response.prompt);
                        messenger.setVoiceSupport(response.voiceSupport);

                        ((AuthActionView) view).showAuthCancel();
                        // A code_type of 2 picks the email-sent message and logs the
                        // receive-success event; any other value, such as 1, shows the SMS-sent
                        // message.
                        if (response.code_type != 2) {
                            ((AuthActionView) view).showSuccess(R.string.login_unify_send_sms_code_success);
                        } else {
                            ((AuthActionView) view)
                                    .showSuccess(R.string.login_unify_send_email_code_success);
                            EventTracker.trackEvent("gp_receivesuccess_view_sw");
                        }
                    }
                });
    }


    /**
     * 校验收到的邮箱验证码
     */
    @Override
    public void bindEmail() {
        view.showLoading(null);
        BindEmailByEmailCodeParam param = new BindEmailByEmailCodeParam(context, messenger.getScene());
        // The code typed by the user is read from the view at submit time, not cached earlier.
        param.code = view.getAuthToken();
        // Fixed at 2, the same value sendCode treats as an email code.
        param.codeType = 2;
        param.newEmail = messenger.getEmail();
        // The ticket is read from the global store, so this call relies on a ticket already being
        // present there.
        param.ticket = LoginStore.getInstance().getTicket();

        LoginRpcService.getInstance(context).bindEmailByEmailCode(param, new ResponseCallback<BindEmailByEmailCodeResponse>() {
            @Override
            public void onFailure(RpcCall rpcCall, IOException e) {
                super.onFailure(rpcCall, e);
                ((AuthActionView) view).hideLoading();
                ((AuthActionView) view).showError(R.string.login_unify_net_error);
                e.printStackTrace();
            }

            @Override
            public void onSuccess(RpcResponse<BindEmailByEmailCodeResponse> rpcResponse) {
                super.onSuccess(rpcResponse);
                BindEmailByEmailCodeResponse response = rpcResponse.getContent();

                ((AuthActionView) view).hideLoading();
                if (response == null) {
                    ((AuthActionView) view).showError(R.string.login_unify_net_error);
                    return;
                }

                // Unlike sendCode, a server error here also calls showAuthDone, so the view can
                // take further input and the user can retry.
                if (response.errno != 0) {
                    ((AuthActionView) view).showErrorMessage(TextUtils.isEmpty(response.error) ?
                            context.getString(R.string.login_unify_net_error) : response.error);
                    ((AuthActionView) view).showAuthDone();

                    return;
                }

                ((AuthActionView) view).finishWithResult(Activity.RESULT_OK);
            }
        });
    }
}
