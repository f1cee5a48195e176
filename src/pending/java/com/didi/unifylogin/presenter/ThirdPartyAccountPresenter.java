/*
 * Manages the third-party accounts linked to the user: lists them and binds or unbinds them.
 * resetCode loads the list through getAuthList and hands it to the view. showCodeInput launches
 * the channel's own sign-in flow and, on success, sends a "bind" request with the returned token.
 * showCodeSent asks for confirmation and then sends an "unbind" request with no token. Both
 * requests go through sendAuthRequest, whose success path calls resetCode, so the list is reloaded
 * after every successful bind or unbind.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.request.AuthParam;
import com.didi.unifylogin.base.net.pojo.response.AuthListResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginLogger;
import com.didichuxing.foundation.rpc.RpcCall;

import callback.BaseResponseCallback;
import app.login.view.LoginCodeView;
import loginrpc.LoginRpcService;
import app.payment.PayCallback;
import app.payment.PayChannel;
import store.LoginStore;
import app.view.AuthListView;

public class ThirdPartyAccountPresenter extends AbstractLoginPresenter<AuthListView> implements LoginCodeView {

    public ThirdPartyAccountPresenter(@NonNull AuthListView view, @NonNull Context context) {
        super(view, context);
    }

    /**
     * Sends either a bind or an unbind request: type is the action string and accessToken is null
     * for unbind. The param is keyed by the messenger's account id rather than the scene number.
     */
    private void sendAuthRequest(final String type, final String accessToken, final PayChannel channel) {
        AuthParam param = new AuthParam(context, messenger.getAccountId())
                .setChannelName(channel.getName())
                .setAccessToken(accessToken)
                .setSessionId(LoginStore.getInstance().getSessionId())
                .setAction(type);
        LoginRpcService.getInstance(context).sendAuth(param, new BaseResponseCallback<BaseResponse>(view) {

            @Override
            protected void onStart(RpcCall rpcCall) {
            }

            @Override
            protected boolean handleResponse(BaseResponse response, int httpCode, String msg) {
                // Loading is hidden before any check, so every server reply clears it.
                view.hideLoading();
                // A null response is reported as the generic network error and returns false.
                if (response == null) {
                    view.showErrorRes(R.string.login_unify_net_error);
                    return false;
                }

                if (response.errno != 0) {
                    view.showError(TextUtils.isEmpty(response.error)
                            ? context.getResources().getString(R.string.login_unify_net_error)
                            : response.error);
                    return false;
                }
                // A successful bind or unbind triggers resetCode, which shows loading again and
                // reloads the list so the view shows the new binding.
                resetCode();
                return true;
            }
        });
    }

    private void startTPLoginAndBind2(final PayChannel channel) {
        // A null channel is ignored without any message or loading change.
        if (channel != null) {
            LoginLogger.log(tag + " - startTPLoginAndBind() channel:" + channel.getName());
            // An unsupported channel shows the token error and never starts loading or launches
            // the flow.
            if (!channel.isSupported()) {
                view.showError(context.getResources().getString(R.string.login_unify_third_party_get_token_error));
            } else {
                view.showLoading(null);
                // Loading stays shown while the channel's external flow runs; it is cleared later
                // by sendAuthRequest's reply or by the error branch below.
                channel.launch(view.getActivity(), new PayCallback() {
                    @Override
                    public void onResult(boolean bindSuccess, String token) {
                        if (bindSuccess) {
                            // 绑定第三方账号
                            sendAuthRequest("bind", token, channel);
                        } else {
                            // A failed result with an empty token shows the token error and hides
                            // loading.
                            if (TextUtils.isEmpty(token)) {
                                view.showError(context.getResources().getString(R.string.login_unify_third_party_get_token_error));
                                view.hideLoading();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Static wrapper that lets the dialog's click handler call the private sendAuthRequest.
     */
    static void doUnbind(final ThirdPartyAccountPresenter presenter, final String type,
                         final String token, final PayChannel channel) {
        presenter.sendAuthRequest(type, token, channel);
    }

    @Override
    public void showCodeInput(final PayChannel channel) {
        startTPLoginAndBind2(channel);
    }

    @Override
    public void showCodeSent(final PayChannel channel) {
        // The dialog message is formatted with the channel's description; confirming unbinds, and
        // cancelling only records an event.
        view.showConfirmDialog(
                context.getString(R.string.login_unify_third_party_unBind_dialog_title),
                context.getString(R.string.login_unify_third_party_unBind_dialog_hide, channel.getDescription()),
                context.getString(R.string.login_unify_third_party_btn_go_unBind),
                context.getString(R.string.login_unify_third_party_cancel_btn),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new EventTracker("pub_account_set_third_party_popup_sure_ck", channel)
                                .addParam("account_type", channel.getName()).track();
                        ThirdPartyAccountPresenter.this.view.showLoading(null);
                        // Loading is shown here because sendAuthRequest does not show it itself.
                        // The token is null because unbinding sends none.
                        doUnbind(ThirdPartyAccountPresenter.this, "unbind", null, channel);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new EventTracker("pub_account_set_third_party_popup_cancel_ck", channel).
                                addParam("account_type", channel.getName()).track();
                    }
                });
        // The popup-shown event is sent as soon as the dialog is requested, whatever the user then
        // chooses.
        new EventTracker("pub_account_set_third_party_popup_sw", channel).addParam("account_type", channel.getName()).track();
    }

    @Override
    public void resetCode() {
        view.showLoading(null);
        AuthParam param = new AuthParam(context, getSceneNumber()).setSessionId(LoginStore.getInstance().getSessionId());
        LoginRpcService.getInstance(context).getAuthList(param, new BaseResponseCallback<AuthListResponse>(view) {

            @Override
            protected void onStart(RpcCall rpcCall) {
            }

            @Override
            protected boolean handleResponse(AuthListResponse response, int httpCode, String msg) {
                // A nonzero errno returns false and leaves the list in the view unchanged.
                if (response.errno != 0) {
                    return false;
                }
                view.updateListView(response.data);
                return true;
            }
        });
    }
}
