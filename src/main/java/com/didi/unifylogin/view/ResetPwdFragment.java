/*
 * Runs the page that asks for the old and new passwords. onCreateView inflates the layout and
 * picks a subtitle based on the weak-password setting. initListener then wires the confirm and
 * forgot-password clicks, the two text watchers and the two visibility toggles. A confirm click
 * validates the new-password text and then calls the presenter's showError, sometimes behind a
 * prompt dialog. The watchers keep the next button enabled only while both fields hold text, and
 * each toggle flips its own flag and masking.
 */
package com.didi.unifylogin.view;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.login.view.LoginErrorView;
import app.view.CodeView;

import watcher.TextWatcherBase;

import com.didi.sdk.util.NumericUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.api.LoginApiConfig;
import com.didi.unifylogin.api.LoginPrompt;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.ResetPasswordPresenter;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginLogger;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.PasswordRules;

/**
 * Implements CodeView by exposing the new-password text as getCode and the old-password text as
 * getCodeHint.
 */
public class ResetPwdFragment extends AbsLoginBaseFragment<LoginErrorView> implements CodeView {
    protected Button nextButton;
    protected EditText oldPwdInput;
    protected EditText newPwdInput;
    protected ImageView oldPwdToggle;
    protected ImageView newPwdToggle;
    protected TextView oldPwdHint;
    protected TextView newPwdHint;
    protected TextView forgetPwdButton;
    /**
     * Record whether each field currently shows plain text; the toggle listeners read them to
     * choose the next mode and flip them after every switch.
     */
    protected boolean oldPwdVisible = false;
    protected boolean newPwdVisible = false;

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_VERIFY_OLD_PWD;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_verify_old_pwd, container, false);
        titleTextView = (TextView) view.findViewById(R.id.tv_title);
        subTitleTextView = (TextView) view.findViewById(R.id.tv_sub_title);
        nextButton = (Button) view.findViewById(R.id.btn_next);
        forgetPwdButton = (TextView) view.findViewById(R.id.tv_forget_password);
        oldPwdInput = (EditText) view.findViewById(R.id.et_old_pwd);
        newPwdInput = (EditText) view.findViewById(R.id.et_new_pwd);
        oldPwdInput.setTypeface(Typeface.DEFAULT);
        newPwdInput.setTypeface(Typeface.DEFAULT);
        oldPwdHint = (TextView) view.findViewById(R.id.tv_verify_old_password_hint);
        newPwdHint = (TextView) view.findViewById(R.id.tv_verify_new_password_hint);
        oldPwdToggle = (ImageView) view.findViewById(R.id.iv_old_pwd_mode);
        newPwdToggle = (ImageView) view.findViewById(R.id.iv_new_pwd_mode);
        // With a password transformation method, both fields mask their text when the page first
        // opens, before any toggle is pressed.
        oldPwdInput.setTransformationMethod(new PasswordTransformationMethod());
        newPwdInput.setTransformationMethod(new PasswordTransformationMethod());

        // The same weak-password flag is also passed to the length check in verifyOldPassword, so
        // the subtitle and the validation follow one setting.
        boolean isWeakPassword = LoginApiConfig.isWeakPassword();
        String pswd_old_pwd_tips = isWeakPassword ?
                getString(R.string.login_unify_please_input_ur_weak_old_password) : getString(R.string.login_unify_please_input_ur_old_password);
        setSubTitle(pswd_old_pwd_tips);
        return view;
    }

    @Override
    protected LoginErrorView createPresenter() {
        return new ResetPasswordPresenter(this, context);
    }

    @Override
    public String getCode() {
        // Returns null only before onCreateView has assigned the field; an empty field yields an
        // empty string.
        return newPwdInput != null ? newPwdInput.getText().toString() : null;
    }

    @Override
    public String getCodeHint() {
        // Same null rule as getCode, but reads the old-password field.
        return oldPwdInput != null ? oldPwdInput.getText().toString() : null;
    }

    @Override
    public void initListener() {
        // The click event is sent first, then submitNewPassword runs its validation and hand-off.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击 [确认] 按钮
                new EventTracker("tone_p_x_login_confm_ck").send();
                submitNewPassword();
            }
        });

        forgetPwdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginLogger.log(logTag + " forgetPwdTv click");
                switchToForgetPwd();
            }
        });

        oldPwdInput.addTextChangedListener(new OldPwdWatcher());
        oldPwdToggle.setOnClickListener(new OldPwdToggleListener());
        newPwdToggle.setOnClickListener(new NewPwdToggleListener());
        newPwdInput.addTextChangedListener(new NewPwdWatcher());
    }

    /**
     * Runs two checks in order and stops at the first failure, so only one error text is shown.
     * The length check uses the weak-password setting and reports PasswordRules' minimum length;
     * the character check follows. Returns true only when both pass.
     */
    private boolean verifyOldPassword(String input) {

        if (!PasswordRules.isLengthValid(input, LoginApiConfig.isWeakPassword())) {
            String errorMessage = getString(R.string.login_unify_verify_old_password_err_tips_1
                    , PasswordRules.getMinLength());
            showErrorText(errorMessage);
            return false;
        }

        if (!PasswordRules.isCharsValid(input)) {
            showErrorRes(R.string.login_unify_verify_old_password_err_tips_2);
            return false;
        }
        return true;
    }

    private void switchToForgetPwd() {
        // 「验证旧密码」页面，点击「忘记密码」
        new EventTracker("tone_p_x_pswdchge_forget_ck").send();
        // Both scenes are set before dispatchState, so the forget-password scene is already in
        // place when the code step is entered; the inputs are cleared afterwards so the page holds
        // no typed text if shown again.
        messenger.setScene(LoginScene.SCENE_FORGETPWD);
        messenger.setLastScene(LoginScene.SCENE_FORGETPWD);
        presenter.dispatchState(LoginState.STATE_CODE);
        oldPwdInput.setText("");
        newPwdInput.setText("");
    }

    /**
     * Passes getCode, the new-password field's text, to verifyOldPassword; on failure that method
     * has already shown the error, so only a mismatch event is tracked before returning.
     */
    private void submitNewPassword() {
        // 校验新密码是否合法
        if (!verifyOldPassword(getCode())) {
            new EventTracker("tone_p_x_pswdchge_new_mismatch_sw").send();
            return;
        }
        // The scene changes before the prompt lookup, and getLoginPrompt receives the messenger,
        // so the lookup sees the reset-password scene.
        messenger.setScene(LoginScene.SCENE_RESET_PWD);
        messenger.setLastScene(LoginScene.SCENE_RESET_PWD);

        LoginPrompt.DialogInfo errorInfo = LoginApiConfig.getLoginPrompt(messenger).getDialogInfo(context);
        // With dialog info, showError runs only after the positive button is clicked, and the
        // negative button gets no listener; without it, showError runs at once.
        if (errorInfo != null) {
            showInfoDialog(
                    errorInfo.title,
                    errorInfo.message,
                    errorInfo.positiveText,
                    errorInfo.negativeText,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((LoginErrorView) presenter).showError();
                        }
                    },
                    null);
        } else {
            presenter.showError();
        }
    }

    /**
     * The old-password toggle and hint appear only while the field has text; INVISIBLE keeps the
     * hint's layout space while GONE removes the toggle entirely.
     */
    class OldPwdWatcher extends TextWatcherBase {
        @Override
        public void afterTextChanged(Editable s) {
            // 旧密码
            if (NumericUtils.isEmpty(s.toString())) {
                oldPwdToggle.setVisibility(View.GONE);
                oldPwdHint.setVisibility(View.INVISIBLE);
            } else {
                oldPwdToggle.setVisibility(View.VISIBLE);
                oldPwdHint.setVisibility(View.VISIBLE);
            }
            // Checks both fields through getCodeHint and getCode rather than s alone. For example,
            // old text "abc" with an empty new field leaves the button disabled.
            nextButton.setEnabled(!(NumericUtils.isEmpty(getCodeHint()) || NumericUtils.isEmpty(getCode())));
        }
    }

    class OldPwdToggleListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Actionid records the mode before the switch: "sw" when the text was shown, "hide"
            // when it was masked.
            new EventTracker("tone_p_x_pswdchge_old_display_ck").add("Actionid",
                    oldPwdVisible ? "sw" : "hide").send();
            if (oldPwdVisible) { // change to hidden style
                // The caret position is saved before the transformation method changes and
                // restored after, so toggling the masking does not move the cursor.
                int selectionEnd = oldPwdInput.getSelectionEnd();
                oldPwdInput.setTransformationMethod(new PasswordTransformationMethod());
                oldPwdInput.setSelection(selectionEnd);
                oldPwdToggle.setBackgroundResource(R.drawable.login_unify_img_pwd_hide);
                oldPwdVisible = false;
            } else { // change to visible style
                int selectionEnd = oldPwdInput.getSelectionEnd();
                oldPwdInput.setTransformationMethod(null);
                oldPwdInput.setSelection(selectionEnd);
                oldPwdToggle.setBackgroundResource(R.drawable.login_unify_img_pwd_show);
                oldPwdVisible = true;
            }
        }
    }

    /**
     * Mirrors OldPwdWatcher for the new-password field and applies the same rule that both fields
     * must hold text.
     */
    class NewPwdWatcher extends TextWatcherBase {
        @Override
        public void afterTextChanged(Editable s) {
            // 新密码
            if (NumericUtils.isEmpty(s.toString())) {
                newPwdToggle.setVisibility(View.GONE);
                newPwdHint.setVisibility(View.INVISIBLE);
            } else {
                newPwdToggle.setVisibility(View.VISIBLE);
                newPwdHint.setVisibility(View.VISIBLE);
            }
            nextButton.setEnabled(!(NumericUtils.isEmpty(getCodeHint()) || NumericUtils.isEmpty(getCode())));
        }
    }

    /**
     * Same toggle logic as OldPwdToggleListener, but it drives newPwdInput, newPwdToggle and
     * newPwdVisible and sends its own tracking event.
     */
    class NewPwdToggleListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            new EventTracker("tone_p_x_pswdchge_new_display_ck").add("Actionid",
                    newPwdVisible ? "sw" : "hide").send();
            if (newPwdVisible) { // change to hidden style
                int selectionEnd = newPwdInput.getSelectionEnd();
                newPwdInput.setTransformationMethod(new PasswordTransformationMethod());
                newPwdInput.setSelection(selectionEnd);
                newPwdToggle.setBackgroundResource(R.drawable.login_unify_img_pwd_hide);
                newPwdVisible = false;
            } else { // change to visible style
                int selectionEnd = newPwdInput.getSelectionEnd();
                newPwdInput.setTransformationMethod(null);
                newPwdInput.setSelection(selectionEnd);
                newPwdToggle.setBackgroundResource(R.drawable.login_unify_img_pwd_show);
                newPwdVisible = true;
            }
        }
    }
}
