/*
 * Checks a verification code with the forget-password endpoint and routes the user according to
 * the server's errno. submit stores the view's auth token in the messenger and sends the country
 * code, phone and verify code. The reply goes to a plain ResponseCallback that hides loading and
 * reports errors itself. Depending on errno it completes login, moves to the set-password or
 * verify-email state, closes the auth input, or shows either a status-exception dialog or the
 * server's error. getMenuItems builds the menu once and may add a retrieve choice.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.sdk.util.NumericUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.api.LoginApiConfig;
import com.didi.unifylogin.api.LoginApiConfig2;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.ResponseCallback;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.ChoiceHelper;
import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcResponse;

import java.io.IOException;
import java.util.List;

import loginrpc.LoginRpcService;
import app.view.AuthActionView;

public class VerifyIdentityPresenter extends BaseCodePresenter {

    public VerifyIdentityPresenter(@NonNull AuthActionView authActionView,
            @NonNull Context context) {
        super(authActionView, context);
    }

    /**
     * 弹出异常dialog
     */
    private void showStatusExceptionDialog() {
        // The dialog's single button finishes the screen with RESULT_CANCELED, so this path ends
        // the flow.
        view.showDialog(context.getString(R.string.login_unify_verify_dialog_status_exception_title),
                context.getString(R.string.login_unify_verify_dialog_status_exception_message),
                context.getString(R.string.login_unify_verify_dialog_know_button), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VerifyIdentityPresenter.this.view.finishWithResult(Activity.RESULT_CANCELED);
                    }
                });
    }

    @Override
    public void submit() {
        view.showLoading(null);
        messenger.setAuthToken(view.getAuthToken());
        ForgetPasswordParam param = new ForgetPasswordParam(context, getSceneNumber())
                .setCountryCode(messenger.getCountryCode())
                .setPhone(messenger.getPhone())
                .setVerifyCode(messenger.getVerifyCode());
        LoginRpcService.getInstance(context).forgetPassword(param, new ResponseCallback<BaseLoginSuccessResponse>() {
            @Override
            public void onFailure(RpcCall rpcCall, IOException exception) {
                super.onFailure(rpcCall, exception);
                // A transport failure hides loading and shows the generic network error by
                // resource id.
                view.hideLoading();
                view.showErrorRes(R.string.login_unify_net_error);
            }

            @Override
            public void onSuccess(RpcResponse<BaseLoginSuccessResponse> response) {
                super.onSuccess(response);
                BaseLoginSuccessResponse loginSuccessResponse = response.getData();
                view.hideLoading();
                // A reply without a body gets the same generic error as a transport failure.
                if (loginSuccessResponse == null) {
                    view.showErrorRes(R.string.login_unify_net_error);
                    return;
                }
                switch (loginSuccessResponse.errno) {
                case 0:
                    onLoginSuccess(loginSuccessResponse);
                    break;
                case 41004:
                    showScene(messenger.getCurrentScene());
                    dispatchState(LoginState.STATE_SET_PWD);
                    break;
                case 41015:
                    view.showAuthClose();
                    break;
                // 41006 goes through the static runExceptionDialog helper, which only forwards to
                // showStatusExceptionDialog on this presenter.
                case 41006:
                    runExceptionDialog(VerifyIdentityPresenter.this);
                    break;
                case 41012:
                    showScene(messenger.getCurrentScene());
                    dispatchState(LoginState.STATE_VERIFY_EMAIL);
                    break;
                // The server message is shown when NumericUtils.isEmpty reports it non-empty,
                // otherwise the generic text, followed by showAuthDone so the user can try again.
                default:
                    view.showError(NumericUtils.isEmpty(loginSuccessResponse.error)
                            ? context.getString(R.string.login_unify_net_error) : loginSuccessResponse.error);
                    view.showAuthDone();
                    break;
                }
                if (loginSuccessResponse.errno != 0) {
                    new EventTracker("tone_p_x_login_fail_sw").addParam("errno", loginSuccessResponse.errno).track();
                }
            }
        });
    }

    /**
     * Package-level static entry point that reaches the private dialog method of the given
     * instance.
     */
    static void runExceptionDialog(VerifyIdentityPresenter verifyIdentityPresenter) {
        verifyIdentityPresenter.showStatusExceptionDialog();
    }

    @Override
    public List<ChoiceHelper.Choice> getChoices() {
        // The list is built only on the first call and then cached in choices, so later config
        // changes do not alter a list already built.
        if (choices == null) {
            choices = super.getChoices();
            // The retrieve choice, id 2, is appended only when tracking is not disabled and
            // retrieve is not hidden; if either flag blocks it, the base items are returned
            // unchanged.
            if (!LoginApiConfig2.getInstance().isTrackingDisabled() && !LoginApiConfig.isRetrieveHidden()) {
                choices.add(new ChoiceHelper.Choice(2, context.getString(R.string.login_unify_choice_retrieve)));
            }
        }
        return choices;
    }
}
