/*
 * Sends the account-deletion request and routes its result. The request is built from the
 * messenger's phone, country code and stored deletion reasons, the view's auth token and the
 * stored login token. Success closes the screen with RESULT_OK and clears the token held by
 * FlutterLoginBridge. One server code stores the returned failure details in the messenger and
 * moves to a deletion-failed state, and any other code shows the server's message.
 * getVerifyOptions builds, once, the extra verification choices this presenter exposes.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.util.NumericUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.api.LoginApiConfig;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.ResponseCallback;
import com.didi.unifylogin.base.net.pojo.request.DeleteUserParam;
import com.didi.unifylogin.base.net.pojo.response.DeleteUserResponse;
import com.didi.unifylogin.flutter.FlutterLoginBridge;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.choice.LoginChoice;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcResponse;
import loginrpc.LoginRpcService;
import store.LoginStore;
import app.view.AuthActionView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DeleteAccountPresenter2 extends BaseCodePresenter {

    public DeleteAccountPresenter2(@NonNull AuthActionView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void deleteAccount() {
        // Clears the previous error tip so an old message is not left on screen while the new
        // request runs.
        view.setErrorTip(null);
        List<String> reasons = messenger.getDeleteReasons();
        // Reasons are stored by an earlier step; when none were stored, an empty list is sent so
        // setReasons never receives null.
        if (reasons == null) {
            reasons = new ArrayList<>();
        }
        DeleteUserParam deleteUserParam = new DeleteUserParam(context, getSceneNumber())
                .setPhone(messenger.getPhone())
                .setAuthToken(view.getAuthToken())
                .setCountryCode(messenger.getCountryCode())
                .setToken(LoginStore.getInstance().getToken())
                .setReasons(reasons);

        // Both callbacks call hideLoading first, so every outcome, including an empty body, ends
        // the loading state.
        LoginRpcService.getInstance(context).deleteUser(deleteUserParam, new ResponseCallback<DeleteUserResponse>() {
            @Override
            public void onFailure(RpcCall call, IOException e) {
                super.onFailure(call, e);
                view.hideLoading();
                view.showErrorToast(R.string.login_unify_net_error);
                e.printStackTrace();
            }

            @Override
            public void onSuccess(RpcResponse<DeleteUserResponse> response) {
                super.onSuccess(response);
                DeleteUserResponse body = response.getBody();
                view.hideLoading();
                if (body == null) {
                    view.showErrorToast(R.string.login_unify_net_error);
                    return;
                }

                switch (body.errno) {
                    case 0:
                        view.finishWithResult(Activity.RESULT_OK);
                        // An empty string replaces the token on the Flutter side after the screen
                        // has been told to finish.
                        FlutterLoginBridge.getInstance().setUserToken("");
                        EventTracker.track("ibt_delete_account_success_sw");
                        break;
                    case 41006:
                        // The response tip is passed as the content argument, so it ends up stored
                        // through setDeleteTip.
                        handleDeleteResponse(body.getTitle(), body.getTip(), body.getContents());
                        break;

                    default:
                        // Falls back to the generic network-error text when NumericUtils.isEmpty
                        // reports the server error empty; showAuthDone then runs in either case.
                        view.showErrorMessage(NumericUtils.isEmpty(body.error) ? context.getString(R.string.login_unify_net_error) : body.error);

                        view.showAuthDone();
                }

            }
        });

    }

    /**
     * 保存注销失败信息并跳转到注销失败页面。
     */
    private void handleDeleteResponse(String title, String content, List<DeleteUserResponse.DeleteContent> delDeleteContents) {

        // The title, tip and contents are written to the messenger before the state changes, so
        // the failure screen reached next can read them from there.
        messenger.setDeleteTitle(title);
        messenger.setDeleteTip(content);
        messenger.setDeleteContents(delDeleteContents);

        // Re-shows the current scene so only the state changes, not the scene.
        showScene(messenger.getCurrentScene());

        // The text-style configuration picks a different failed state; both carry the same stored
        // data.
        if (LoginApiConfig.isTextStyle()) {
            dispatchState(LoginState.STATE_DELETE_ACCOUNT_FAILED_TEXT_STYLE);
        } else {
            dispatchState(LoginState.STATE_DELETE_ACCOUNT_FAILED);
        }
    }

    @Override
    public List<LoginChoice> getVerifyOptions() {
        // The list is built only on the first call and reused after that. Voice-option or email
        // changes in the messenger after that first call do not alter it.
        if (choices == null) {
            choices = new ArrayList<>();
            if (messenger.hasVoiceOption()) {
                choices.add(new LoginChoice(1, context.getString(R.string.login_unify_choice_voice)));
            }
            // The email-code choice is added only when the remote toggle does not allow it and the
            // messenger has a non-empty email. For example, toggle off plus a known email gives
            // the email choice.
            if (!ApolloClient.getToggle("ibt_passport_close_email_code_when_delete_account").isAllow() && !TextUtils.isEmpty(messenger.getEmail())) {
                choices.add(new LoginChoice(3, context.getString(R.string.login_unify_choice_email_code)));
            }
        }
        return choices;
    }
}
