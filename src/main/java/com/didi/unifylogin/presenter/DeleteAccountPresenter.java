/*
 * Submits the account deletion request once the view has produced an auth token, and reports the
 * outcome to the AuthActionView. deleteAccount gathers the country code and device id from the
 * messenger, the auth token from the view and the uid from LoginStore, then calls LoginRpcService.
 * The callback decides between an error message and RESULT_OK.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.sdk.util.TextUtil;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.ResponseCallback;
import com.didi.unifylogin.base.net.pojo.request.DeleteAccountParam;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcResponse;

import loginrpc.LoginRpcService;
import store.LoginStore;
import app.view.AuthActionView;

import java.io.IOException;

public class DeleteAccountPresenter extends
        BaseCodePresenter {


    public DeleteAccountPresenter(@NonNull AuthActionView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void deleteAccount() {
        view.showLoading(null);
        DeleteAccountParam request = new DeleteAccountParam(context, getSceneNumber())
                .setCountryCode(messenger.getCountryCode())
                .setAuthToken(view.getAuthToken())
                .setDeviceId(messenger.getDeviceId())
                .setUid(LoginStore.getInstance().getUid());
        // A network failure hides loading, shows the generic error and prints the stack trace. It
        // leaves the activity result unset.
        LoginRpcService.getInstance(context).deleteAccount(request, new ResponseCallback<DeleteAccountResponse>() {

            @Override
            public void onFailure(RpcCall rpcCall, IOException e) {
                super.onFailure(rpcCall, e);
                view.hideLoading();
                view.showErrorRes(R.string.login_unify_net_error);
                e.printStackTrace();
            }

            @Override
            public void onSuccess(RpcResponse<DeleteAccountResponse> rpcResponse) {
                super.onSuccess(rpcResponse);
                DeleteAccountResponse response = rpcResponse.getContent();
                // Loading is hidden before any branch, so every delivered response clears it,
                // including a null body.
                view.hideLoading();
                if (response == null) {
                    view.showErrorRes(R.string.login_unify_net_error);
                    return;
                }
                // A nonzero errno shows the server text, or the generic string when that text is
                // empty, and then calls showAuthDone. No result is set in this case.
                if (response.errno != 0) {
                    view.showErrorMessage(TextUtil.isEmpty(response.error) ? context.getString(R.string.login_unify_net_error) : response.error);
                    view.showAuthDone();
                    return;
                } else {
                    // RESULT_OK is set only when errno is 0.
                    view.setResult(Activity.RESULT_OK);
                }
            }
        });
    }

}
