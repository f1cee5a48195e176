/*
 * Submits an e-mail address for the account. submitEmail gathers the token held in LoginStore
 * plus the view's e-mail, first and last name and promo code into a SetEmailParam and calls the
 * setEmail RPC. errno 0 stores the returned e-mail as verified and starts the login flow through
 * LoginFlowHelper. errno 41029 stores the e-mail and shows a promo or a message, and other errors
 * show the server text. handleEmailResult reapplies the view state when a result for request code
 * 35 arrives.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.request.SetEmailParam;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.base.presenter.LoginPresenter;
import com.didi.unifylogin.base.presenter.LoginPresenterImpl;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginLogger;

import flow.CallbackHolder;
import flow.LoginFlowHelper;
import store.LoginStore;
import app.view.EmailView;

import java.io.IOException;

import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcResponse;
import com.didi.unifylogin.base.net.LoginRpcCallback;
import loginrpc.LoginRpcService;

public class EmailInputPresenter extends LoginPresenterImpl<EmailView> implements LoginPresenter {

    public EmailInputPresenter(@NonNull EmailView view, @NonNull Context context) {
        super(view, context);
    }

    public void submitEmail() {
        view.setError(null);
        // The token is the one held in LoginStore; the e-mail, names and promo code are what the
        // page shows (the set-email request's fields, as the Flutter set-email handler sends them).
        final SetEmailParam param =
                new SetEmailParam(context, getSceneNumber()).setToken(LoginStore.getInstance().getToken())
                        .setNewEmail(view.getEmail())
                        .setFirstName(view.getFirstName())
                        .setLastName(view.getLastName())
                        .setPromoCode(view.getPromoCode());
        LoginRpcService.getInstance(context).setEmail(param, new LoginRpcCallback<SetEmailResponse>() {
            @Override
            public void onSuccess(RpcResponse<SetEmailResponse> response) {
                super.onSuccess(response);
                SetEmailResponse resp = response.getContent();
                switch (resp.errno) {
                    case 0:
                        // Success stores the e-mail and marks it verified before
                        // LoginFlowHelper.start is called.
                        LoginStore.getInstance().setEmail(resp.email);
                        LoginStore.getInstance().setEmailVerified(true);
                        LoginLogger.info("InputInfoPresenter: finish");
                        CallbackHolder.Callback callback = new CallbackHolder.Callback() {
                        };
                        // When start returns false, applyViewState refreshes the current screen
                        // instead.
                        boolean canFinish = LoginFlowHelper.start(context, callback);
                        if (!canFinish) {
                            applyViewState();
                        }
                        break;
                    // For 41029 the e-mail is still stored but not marked verified; a promo
                    // config, if present, takes the place of the error message.
                    case 41029:
                        LoginStore.getInstance().setEmail(resp.email);
                        view.hideLoading();
                        if (resp.promoConfig != null) {
                            view.showPromo(resp.promoConfig);
                        } else {
                            // Falls back to the generic network text when the server error is
                            // empty.
                            view.showErrorMessage(TextUtils.isEmpty(resp.error) ? context.getResources()
                                    .getString(R.string.login_unify_net_error) : resp.error);
                        }
                        break;
                    default:
                        view.hideLoading();
                        // 51002 is also tracked as an event before the usual message is shown.
                        if (resp.errno == 51002) {
                            new EventTracker("tone_p_x_email_reg").send();
                        }
                        view.showErrorMessage(!TextUtils.isEmpty(resp.error) ? resp.error
                                : context.getResources().getString(R.string.login_unify_net_error));
                        break;
                }

            }

            @Override
            public void onFailure(RpcRequest call, IOException e) {
                super.onFailure(call, e);
                // Transport failures hide the loading indicator and show only the generic network
                // text.
                view.hideLoading();
                view.showErrorMessage(context.getResources().getString(R.string.login_unify_net_error));
            }
        });
    }


    public void handleEmailResult(int requestCode, int code, Intent data) {
        // Any other request code is ignored; the result code and data are never read.
        if (requestCode == 35) {
            applyViewState();
        }
    }
}
