/*
 * Submits a new email address for the logged-in account and routes the result through
 * BaseResponseCallback. Every result is tracked with its errno and whether an email was bound
 * before. Success stores the returned email and closes with RESULT_OK, and one code moves to the
 * code state. The conflict code opens a dialog whose verify and use-other buttons appear according
 * to the server's conflictPopUpWindow flags. onResult returns true for codes handled by a state
 * change or the dialog, and false for success and unrecognised codes.
 */
package com.didi.unifylogin.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.pojo.request.ResetEmailParam;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcCall;
import app.login.view.LoginVerifyView;
import loginrpc.LoginRpcService;
import store.LoginStore;
import app.view.SettingsView;
import callback.BaseResponseCallback;

public class EmailBindPresenter extends AbstractLoginPresenter<SettingsView> implements LoginVerifyView {

    public EmailBindPresenter(@NonNull SettingsView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void showVerifying() {
        view.setErrorTip(null);
        // The typed email is stored in the messenger and sent as the new email; the rest of
        // the request is built from the messenger and the login store.
        messenger.setEmail(view.getEmailText());
        ResetEmailParam resetEmailParam = new ResetEmailParam(context, getSceneNumber())
                .setNewEmail(view.getEmailText())
                .setPhone(messenger.getPhone())
                .setToken(LoginStore.getInstance().getToken());

        LoginRpcService.getInstance(context).resetEmail(resetEmailParam, new BaseResponseCallback<SetEmailResponse>(view) {
            @Override
            protected void onError(RpcCall call) {

            }

            @Override
            protected boolean onResult(SetEmailResponse body, int code, String message) {
                // 统计邮箱绑定结果的错误码
                String oldEmail = LoginStore.getInstance().getBindEmail();
                // Read before the success branch updates the stored email, so "new" or "change"
                // describes the account as it was before this request.
                String status = TextUtils.isEmpty(oldEmail) ? "new" : "change";
                new EventTracker("pub_p_x_email_success_sw").put("error", body.errno).put("status", status).send();
                if (body.errno == 51002) { // 已经有人绑定了这个邮箱
                        new EventTracker("tone_p_x_email_reg").send();
                }
                switch (body.errno) {
                    case 0: // ok
                        // The returned email is saved to LoginStore before the screen finishes
                        // with RESULT_OK.
                        LoginStore.getInstance().setEmail(body.email);
                        view.finishWithResult(Activity.RESULT_OK);
                        return false;

                    case 41000:
                        // Keeps the current scene and moves to the code-entry state.
                        showScene(messenger.getCurrentScene());
                        dispatchState(LoginState.STATE_CODE);
                        return true;

                    case 51002:
                        // 已经有人绑定了这个邮箱
                        showEmailConflictDialog(body);
                        return true;

                    default:
                        return false;
                }
            }
        });
    }

    private void onVerifyEmailClicked(SetEmailResponse body, View v) {
        new EventTracker("ibt_email_repeat_remind_dialog_verify_ck").send();
        // Puts the plain-text conflicting email from the response into the messenger and
        // dispatches the bind-email state without re-showing the scene.
        messenger.setEmail(body.emailPlainText);
        dispatchState(LoginState.STATE_BIND_EMAIL);
    }

    private void onUseOtherEmailClicked(View v) {
        new EventTracker("ibt_email_repeat_remind_dialog_use_other_ck").send();
        // Returns to the settings view so another address can be entered.
        view.showSettings();
    }

    private void showEmailConflictDialog(SetEmailResponse body) {
        new EventTracker("ibt_email_repeat_remind_dialog_sw").send();

        boolean showVerify = false;
        boolean showUseOther = false;
        // When the response has no conflictPopUpWindow, both flags stay false and both button
        // texts are passed as null.
        if (body.conflictPopUpWindow != null) {
            showVerify = body.conflictPopUpWindow.verifyEmail;
            if (showVerify) {
                new EventTracker("ibt_email_repeat_remind_dialog_verify_sw").send();
            }
            showUseOther = body.conflictPopUpWindow.useOtherEmail;
            if (showUseOther) {
                new EventTracker("ibt_email_repeat_remind_dialog_use_other_sw").send();
            }
        }
        // Arguments are the activity, title, message, three button texts with the middle one null,
        // and three matching listeners, also with the middle one null.
        view.showDialog(view.getActivity(),
                context.getString(R.string.GRider_change_DHNZ_GeGw),
                context.getString(R.string.GRider_change_AkoF_QwRP),
                showVerify ? context.getString(R.string.GRider_change_erco_kcwX) : null,
                null,
                showUseOther ? context.getString(R.string.GRider_change_SoUU_RuJf) : null,
                v -> onVerifyEmailClicked(body, v),
                null,
                this::onUseOtherEmailClicked);
    }
}
