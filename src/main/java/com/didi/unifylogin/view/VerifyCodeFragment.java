/*
 * The code page (STATE_CODE; STATE_NEW_CODE, change phone, with SetCellPresenter, which asks for
 * the code to the new number when the page opens, as does the code page it opens on setCell's
 * 41000, whose next sets the new number with the typed code): says where the code went, takes the code the
 * user received and hands it to the presenter (VerifyCodePresenter.submit: a sign-in by code in
 * the sign-in scenes) on next. After a forgotten password
 * (SCENE_FORGETPWD, from the password page, which sends no code) the page asks for the code
 * itself when it opens and checks it with VerifyIdentityPresenter (on to setting a new password).
 * Variants (e-mail code, bind e-mail) change the texts in refreshViews. The bind e-mail page
 * (STATE_BIND_EMAIL) asks for an e-mail code (type 2) to the flow's e-mail when it opens and binds
 * that e-mail with the typed code on next (bindEmail). The e-mail registration code page
 * (STATE_EMAIL_REGISTER_CODE, after "forgot password" on the e-mail password page) asks for an
 * e-mail code when it opens; its resend line asks again. After the account deletion's pages (the
 * flow holds the reasons for leaving) the page asks for a code to the account's number when it
 * opens, and its next deletes the account with the typed code (DeleteAccountPresenter2). Opened
 * from the new e-mail page (its code went to the new address), its next resets the e-mail with
 * the typed code (ResetEmailPresenter).
 */
package com.didi.unifylogin.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.base.view.LoginHostActivity;
import com.didi.unifylogin.presenter.BaseCodePresenter;
import com.didi.unifylogin.presenter.DeleteAccountPresenter2;
import com.didi.unifylogin.presenter.ResetEmailPresenter;
import com.didi.unifylogin.presenter.SetCellPresenter;
import com.didi.unifylogin.presenter.VerifyCodePresenter;
import com.didi.unifylogin.presenter.VerifyIdentityPresenter;
import com.didi.unifylogin.utils.LoginState;

import app.view.AuthActionView;

public class VerifyCodeFragment extends AbsLoginBaseFragment<BaseCodePresenter> implements AuthActionView {

    protected TextView sendToView;
    protected EditText codeInput;
    protected Button nextButton;
    /** The e-mail code pages' heading, digit-count hint and resend line (when the layout has them). */
    protected TextView enterCodeView;
    protected TextView digitHintView;
    protected TextView resendView;
    /** Digits of the code, as the server said when sending it (0: not said). */
    protected int digitCount;
    /** The code type of a code sent by e-mail. */
    static final int EMAIL_CODE_TYPE = 2;

    @Override
    public LoginState getLoginState() {
        // The host opens this page for the change-phone and bind e-mail code steps too (their
        // state in the arguments).
        Bundle args = getArguments();
        String state = args == null ? null : args.getString(LoginHostActivity.EXTRA_STATE);
        return state != null ? LoginState.valueOf(state) : LoginState.STATE_CODE;
    }

    @Override
    protected BaseCodePresenter createPresenter() {
        if (getLoginState() == LoginState.STATE_NEW_CODE || openedFrom() == LoginState.STATE_NEW_CODE) {
            return new SetCellPresenter(this, context);
        }
        if (isAccountDeletion()) {
            return new DeleteAccountPresenter2(this, context);
        }
        if (getLoginState() == LoginState.STATE_CODE && openedFrom() == LoginState.STATE_NEW_EMAIL) {
            return new ResetEmailPresenter(this, context);
        }
        return isForgetPassword() ? new VerifyIdentityPresenter(this, context) : new VerifyCodePresenter(this, context);
    }

    /** The state of the page this one was opened from, if the host said. */
    private LoginState openedFrom() {
        Bundle args = getArguments();
        String from = args == null ? null : args.getString(LoginHostActivity.EXTRA_FROM);
        return from == null ? null : LoginState.valueOf(from);
    }

    private boolean isAccountDeletion() {
        return getLoginState() == LoginState.STATE_CODE && messenger.getDeleteReasons() != null;
    }

    private boolean isForgetPassword() {
        return messenger.getCurrentScene() == LoginScene.SCENE_FORGETPWD;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_code, container, false);
        titleView = view.findViewById(R.id.tv_title);
        sendToView = view.findViewById(R.id.tv_sub_title);
        subTitleText = sendToView;
        codeInput = view.findViewById(R.id.login_unify_code_input);
        nextButton = view.findViewById(R.id.btn_next);
        enterCodeView = view.findViewById(R.id.tv_code);
        digitHintView = view.findViewById(R.id.tv_small_hint);
        resendView = view.findViewById(R.id.tv_resend);
        return view;
    }

    @Override
    public void initListener() {
        if (getLoginState() == LoginState.STATE_EMAIL_REGISTER_CODE) {
            resendView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading(null);
                    presenter.sendCode(EMAIL_CODE_TYPE);
                }
            });
        }
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(null);
                if (getLoginState() == LoginState.STATE_BIND_EMAIL) {
                    presenter.bindEmail();
                } else if (isAccountDeletion()) {
                    presenter.deleteAccount();
                } else {
                    presenter.submit();
                }
            }
        });
    }

    @Override
    protected void onBindView() {
        digitCount = messenger.getCodeLength();
        presenter.initTitle();
        refreshViews();
        if ((isForgetPassword() || isAccountDeletion()) && getLoginState() == LoginState.STATE_CODE
                || getLoginState() == LoginState.STATE_NEW_CODE) {
            presenter.sendCode(messenger.getCodeType());
        } else if (getLoginState() == LoginState.STATE_BIND_EMAIL
                || getLoginState() == LoginState.STATE_EMAIL_REGISTER_CODE) {
            presenter.sendCode(EMAIL_CODE_TYPE);
        }
    }

    /** Shows the number the code went to. */
    protected void refreshViews() {
        sendToView.setText(presenter.getPhone());
    }

    @Override
    public String getAuthToken() {
        return codeInput.getText().toString();
    }

    @Override
    public void showAuthDone() {
        codeInput.setText("");
    }

    @Override
    public void showError(int messageRes) {
        showErrorRes(messageRes);
    }

    @Override
    public void showSuccess(int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAuthCancel() {
    }

    @Override
    public void showAuthClose() {
    }

    @Override
    public void showAuthCount(int seconds) {
    }

    @Override
    public void showAuthRetry() {
    }

    @Override
    public void showAuthStart() {
    }

    @Override
    public void showAuthStep(int step) {
    }

    @Override
    public void showAuthTimeout() {
    }
}
