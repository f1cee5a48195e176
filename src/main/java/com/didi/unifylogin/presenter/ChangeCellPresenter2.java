/*
 * Verifies a code for the old phone number and asks the server to move the account to a new phone
 * number. initTitle replaces the base title with the old-cell-code prompt. submit stores the
 * view's auth token in the messenger and builds a SetCellParam from the old and new country codes
 * and phones, the verify code, the cell number and the session id. It adds the country's calling
 * code when a country is set, and sends the request through changeCell. The callback is a plain
 * ResponseCallback, so it hides loading and shows errors itself, finishing with RESULT_OK only on
 * errno 0.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.ResponseCallback;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcResponse;

import java.io.IOException;

import loginrpc.LoginRpcService;
import store.LoginStore;
import app.view.AuthActionView;

public class ChangeCellPresenter2 extends BaseCodePresenter {

    public ChangeCellPresenter2(@NonNull AuthActionView authActionView, @NonNull Context context) {
        super(authActionView, context);
    }

    @Override
    public void initTitle() {
        // super runs first so the base setup still happens, and the setTitle call after it
        // overrides whatever title the base set.
        super.initTitle();
        view.setTitle(context.getString(R.string.login_unify_input_old_cell_code));
    }

    @Override
    public void submit() {
        view.showLoading(null);
        messenger.setAuthToken(view.getAuthToken());
        SetCellParam param = new SetCellParam(context, getSceneNumber())
                .setCountryCode(messenger.getCountryCode())
                .setPhone(messenger.getPhone())
                .setVerifyCode(messenger.getVerifyCode())
                .setCellNumber(messenger.getCellNumber())
                .setNewCountryCode(messenger.getNewCountryCode())
                .setNewPhone(messenger.getNewPhone())
                .setSessionId(LoginStore.getInstance().getSessionId());
        // The calling code is sent only when the messenger holds a country; otherwise the param
        // carries no calling code.
        if (messenger.getCountry() != null) {
            param.setCallingCode(messenger.getCountry().callingCode);
        }

        LoginRpcService.getInstance(context).changeCell(param, new ResponseCallback<SetCellResponse>() {
            @Override
            public void onFailure(RpcCall rpcCall, IOException exception) {
                super.onFailure(rpcCall, exception);
                // Loading is hidden by hand on both the failure and success paths, since nothing
                // else in this callback does it.
                view.hideLoading();
                view.showError(context.getResources().getString(R.string.login_unify_net_error));
            }

            @Override
            public void onSuccess(RpcResponse<SetCellResponse> response) {
                super.onSuccess(response);
                SetCellResponse setEmailResponse = response.getData();
                view.hideLoading();
                // A reply that arrives without a body is reported with the same generic network
                // error as a transport failure.
                if (setEmailResponse == null) {
                    view.showError(context.getResources().getString(R.string.login_unify_net_error));
                    return;
                }
                if (setEmailResponse.errno != 0) {
                    // The server's own message is shown when present, otherwise the generic text,
                    // and showAuthDone follows; the screen stays open.
                    view.showError(TextUtils.isEmpty(setEmailResponse.error) ? context.getResources().getString(R.string.login_unify_net_error) : setEmailResponse.error);
                    view.showAuthDone();
                } else {
                    view.finishWithResult(Activity.RESULT_OK);
                }
            }
        });
    }
}
