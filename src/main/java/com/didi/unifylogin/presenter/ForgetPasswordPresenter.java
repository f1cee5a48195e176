/*
 * Sends the user's identity details to the forget-password endpoint and branches on the server's
 * errno. showNotice shows loading and writes the name, country code and region name from the view
 * into the shared messenger. It then builds a ForgetPasswordParam from those values plus the
 * phone, verify code, auth code and ticket already held there. Errno 41010 becomes an on-screen
 * error and an id-check failure event. Errno 41004 records an id-check success event and switches
 * to the set-password state.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcCall;

import callback.BaseResponseCallback;
import app.login.view.LoginNoticeView;
import loginrpc.LoginRpcService;
import app.view.UserInfoView;

public class ForgetPasswordPresenter extends AbstractLoginPresenter<UserInfoView> implements LoginNoticeView {

    public ForgetPasswordPresenter(@NonNull UserInfoView userInfoView, @NonNull Context context) {
        super(userInfoView, context);
    }

    @Override
    public void showNotice() {
        view.showLoading(null);
        // The messenger must be updated first, because the param below reads name and country code
        // back from the messenger rather than from the view.
        messenger.setName(view.getName());
        messenger.setCountryCode(view.getCountryCode());
        messenger.setRegionName(view.getRegionName());
        ForgetPasswordParam param = new ForgetPasswordParam(context, getSceneNumber())
                .setCountryCode(messenger.getCountryCode())
                .setPhone(messenger.getPhone())
                .setVerifyCode(messenger.getVerifyCode())
                .setName(messenger.getName())
                .setAuthCode(messenger.getAuthCode())
                .setTicket(messenger.getTicket());
        LoginRpcService.getInstance(context).forgetPassword(param, new BaseResponseCallback<BaseLoginSuccessResponse>(view) {

            @Override
            protected void onStart(RpcCall rpcCall) {
            }

            @Override
            protected boolean handleResponse(BaseLoginSuccessResponse response, int httpCode, String msg) {
                switch (response.errno) {
                case 41010:
                    String errorHit = response.error;
                    // When the server sends no message, the generic network error text is shown
                    // instead, so the error line is never blank.
                    if (TextUtils.isEmpty(errorHit)) {
                        errorHit = context.getResources().getString(R.string.login_unify_net_error);
                    }
                    view.showError(errorHit);
                    new EventTracker("tone_p_x_idcheck_fail_sw").track();
                    return true;
                case 41004:
                    new EventTracker("tone_p_x_idcheck_success_sw").track();
                    // The current FragmentMessenger scene is re-applied before the state changes
                    // to STATE_SET_PWD.
                    showScene(messenger.getCurrentScene());
                    dispatchState(LoginState.STATE_SET_PWD);
                    return true;
                // Every other errno, including 0, returns false and is not handled by this
                // presenter.
                default:
                    return false;
                }
            }
        });
    }
}
