/*
 * Checks whether the phone number entered in the view belongs to a known identity before moving to
 * the new-phone step. showHint copies the phone into the messenger and sends the messenger's phone
 * number and country code to getIdentity. Errno 0 shows the current scene in STATE_NEW_PHONE.
 * Errno 41009 shows a not-found dialog that closes the screen when acknowledged and records a
 * tracking event. Any other errno shows an error message and keeps the user on the screen.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.sdk.util.TextUtil;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.ResponseCallback;
import com.didi.unifylogin.base.net.pojo.request.GetIdentityParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcResponse;

import android.view.View;

import loginrpc.LoginRpcService;
import app.login.view.LoginHintView;
import app.view.PhoneView;

import java.io.IOException;

/**
 * phone条目无身份检测逻辑
 */
public class PhoneCheckPresenter
        extends AbstractLoginPresenter<PhoneView> implements LoginHintView {

    public PhoneCheckPresenter(@NonNull PhoneView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void showHint() {
        view.showLoading(null);
        // The phone is stored in the messenger first because the request reads it back through
        // messenger.getPhoneNumber.
        messenger.setPhone(view.getPhone());
        // The phone number is passed to the GetIdentityParam constructor in the place where the
        // other presenters pass the scene number.
        GetIdentityParam request = new GetIdentityParam(context, messenger.getPhoneNumber())
                .setCountryCode(messenger.getCountryCode());
        LoginRpcService.getInstance(context).getIdentity(request,
                new ResponseCallback<BaseResponse>() {

                    @Override
                    public void onFailure(RpcCall rpcCall, IOException e) {
                        super.onFailure(rpcCall, e);
                        // A network failure hides loading and shows the generic error. No result
                        // is set, so the user stays on the screen.
                        view.hideLoading();
                        view.showErrorMessage(context.getString(R.string.login_unify_net_error));
                    }

                    @Override
                    public void onSuccess(RpcResponse<BaseResponse> rpcResponse) {
                        super.onSuccess(rpcResponse);
                        BaseResponse response = rpcResponse.getContent();
                        // Loading is hidden before any branch, so every delivered reply clears it.
                        view.hideLoading();
                        if (response == null) {
                            view.showErrorMessage(context.getString(R.string.login_unify_net_error));
                            return;
                        }
                        switch (response.errno) {
                            case 0:
                                // The scene is re-shown before the state is dispatched, moving the
                                // flow to the new-phone state.
                                showScene(messenger.getCurrentScene());
                                dispatchState(LoginState.STATE_NEW_PHONE);
                                break;
                            case 41009:
                                // The dialog takes a title, a message, a button label and a click
                                // listener. Only the button click sets RESULT_CANCELED and closes
                                // the screen.
                                view.showDialog(context.getString(R.string.login_unify_verify_dialog_not_find_account_title),
                                        context.getString(R.string.login_unify_verify_dialog_not_find_account_message),
                                        context.getString(R.string.login_unify_verify_dialog_know_button),
                                        new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                view.setResult(Activity.RESULT_CANCELED);
                                            }

                                        });
                                // Sent once per 41009 reply, when the dialog appears rather than
                                // when it is dismissed.
                                new EventTracker("tone_p_x_phoecheck_noid_sw").send();
                                break;
                            default:
                                // Shows the server error text, or the generic network string when
                                // that text is null or empty.
                                view.showErrorMessage(TextUtil.isEmpty(response.error) ? context.getString(R.string.login_unify_net_error) : response.error);
                                break;
                        }
                    }

                });
    }

}
