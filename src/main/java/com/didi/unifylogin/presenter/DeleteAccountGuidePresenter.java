/*
 * Loads the account-deletion guide when the presenter initialises and renders its title, warning
 * hint, tip and content list. A network failure or non-zero errno closes the screen with
 * RESULT_CANCELED. From the guide, showPasswordError moves to the reason step when the remote
 * "delete_reason" toggle allows it, and otherwise asks the view for its success state.
 * showPasswordHint skips the reasons by storing an empty list and dispatching the code state.
 * Every transition re-shows the current scene and changes only the state.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.sdk.util.NumericUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.ResponseCallback;
import com.didi.unifylogin.base.net.pojo.request.GetDeleteAccountManualParam;
import com.didi.unifylogin.base.net.pojo.response.GetDeleteAccountManualResponse;
import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcResponse;
import app.login.view.LoginStepTwoView;
import loginrpc.LoginRpcService;
import store.LoginStore;
import app.view.DeleteManualView;
import app.text.PhoneNumberUtils2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DeleteAccountGuidePresenter extends AbstractLoginPresenter<DeleteManualView> implements LoginStepTwoView {

    boolean reasonsLoaded = false;
    /**
     * Content list from the last successful response; null until one arrives.
     */
    List<GetDeleteAccountManualResponse.DeleteContent> reasonContents;

    public DeleteAccountGuidePresenter(@NonNull DeleteManualView view, @NonNull Context context) {
        super(view, context);
    }

    private void requestManualInfo() {
        view.setErrorTip(null);
        // The request carries only the scene number and the stored login token.
        GetDeleteAccountManualParam getDeleteAccountManualParam = new GetDeleteAccountManualParam(context, getSceneNumber()).setToken(LoginStore.getInstance().getToken());
        LoginRpcService.getInstance(context).getDeleteAccountManual(getDeleteAccountManualParam, new ResponseCallback<GetDeleteAccountManualResponse>() {
            @Override
            public void onFailure(RpcCall call, IOException e) {
                super.onFailure(call, e);
                view.hideLoading();
                view.showErrorToast(R.string.login_unify_net_error);
                view.finishWithResult(Activity.RESULT_CANCELED);
                e.printStackTrace();
            }

            @Override
            public void onSuccess(RpcResponse<GetDeleteAccountManualResponse> response) {
                super.onSuccess(response);
                GetDeleteAccountManualResponse body = response.getBody();
                view.hideLoading();
                // A null body shows a toast and returns, leaving the screen open, whereas a
                // network failure also closes it.
                if (body == null) {
                    view.showErrorToast(R.string.login_unify_net_error);
                    return;
                }
                // The server title wins. Otherwise a subtitle is formatted with the masked
                // messenger phone, and with neither the title is left as it was. This runs before
                // errno is checked, so error responses can also set the title.
                if (!NumericUtils.isEmpty(body.getTitle())) {
                    view.setTitle(body.getTitle());
                } else {
                    if (!NumericUtils.isEmpty(messenger.getPhone())) {
                        view.setTitle(context.getString(R.string.login_unify_str_cancel_account_sub_title, PhoneNumberUtils2.mask(messenger.getPhone())));
                    }
                }
                switch (body.errno) {
                    case 0:
                        reasonsLoaded = false;
                        // Uses the server warning when present, otherwise the built-in
                        // cancel-account warning text.
                        if (!NumericUtils.isEmpty(body.getWarning())) {
                            view.setHint(body.getWarning());
                        } else {
                            view.setHint(context.getString(R.string.login_unify_str_cancel_account_warning));
                        }
                        view.showManualTip(body.getTip());
                        reasonContents = body.getContents();
                        view.showManualContents(reasonContents);
                        break;

                    default:
                        // Shows the server error, or the network-error text when it is empty, then
                        // closes the screen with RESULT_CANCELED.
                        view.showErrorMessage(NumericUtils.isEmpty(body.error) ? context.getString(R.string.login_unify_net_error) : body.error);
                        view.finishWithResult(Activity.RESULT_CANCELED);
                }

            }
        });
    }

    private boolean isReasonPageEnabled() {
        // The default of false keeps the reason page off whenever the toggle cannot be read.
        return ApolloClient.getToggleWithDefault("delete_reason", false).isAllow();
    }

    @Override
    public void onInit() {
        super.onInit();
        requestManualInfo();
    }

    @Override
    public void showPasswordError() {
        if (isReasonPageEnabled()) {
            goToDeleteReason();
        } else {
            view.showManualSuccess();
        }
    }

    @Override
    public void showPasswordHint() {
        // Storing an empty list replaces any reasons chosen earlier, so the later delete request
        // goes out with no reasons.
        messenger.setDeleteReasons(new ArrayList<>());
        showScene(messenger.getCurrentScene());
        dispatchState(LoginState.STATE_CODE);
    }

    public void goToDeleteReason() {
        // Keeps the current scene and moves to the reason-selection state, where the reasons
        // presenter takes over.
        showScene(messenger.getCurrentScene());
        dispatchState(LoginState.STATE_DELETE_ACCOUNT_REASON);
    }
}
