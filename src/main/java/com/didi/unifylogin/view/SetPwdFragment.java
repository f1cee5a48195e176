/*
 * The set-password page (STATE_SET_PWD): one password field with the password rules under it (the
 * minimum length, PasswordRules, and the characters it needs). Confirm checks the rules and, when
 * they are met, hands the password to the presenter: after a forgotten password
 * (SCENE_FORGETPWD) it goes with the verified code to forgetPassword (PasswordLoginPresenter2),
 * otherwise it is set for the signed-in account (SetPasswordPresenter). A password that breaks a
 * rule stays on the page with that rule's error. The e-mail variant (SetPwdByEmailLoginFragment)
 * changes the texts and presenters.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.api.LoginApiConfig;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseFillerFragment;
import com.didi.unifylogin.presenter.PasswordLoginPresenter2;
import com.didi.unifylogin.presenter.SetPasswordPresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.PasswordRules;

import app.login.view.LoginPasswordInputView;
import app.view.BasePresenterView;

public class SetPwdFragment extends AbsLoginBaseFillerFragment<LoginPasswordInputView> implements BasePresenterView {

    protected EditText passwordInput;
    protected TextView lengthTipView;
    protected TextView ruleTipView;
    protected Button confirmButton;

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_SET_PWD;
    }

    @Override
    protected LoginPasswordInputView createPresenter() {
        if (messenger.getCurrentScene() == LoginScene.SCENE_FORGETPWD) {
            return new PasswordLoginPresenter2(this, context);
        }
        return new SetPasswordPresenter(this, context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_set_password, container, false);
        titleView = view.findViewById(R.id.tv_title);
        subTitleView = view.findViewById(R.id.tv_sub_title);
        passwordInput = view.findViewById(R.id.et_unify_login_set_password);
        lengthTipView = view.findViewById(R.id.login_unify_num_bits_tips);
        ruleTipView = view.findViewById(R.id.tv_input_password_hint);
        confirmButton = view.findViewById(R.id.login_unify_set_password_confirm);
        return view;
    }

    @Override
    public void initListener() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordInput.getText().toString();
                if (!PasswordRules.isLengthValid(password, LoginApiConfig.isWeakPassword())) {
                    showErrorMessage(lengthTipView.getText().toString());
                } else if (!PasswordRules.isCharsValid(password)) {
                    showErrorMessage(ruleTipView.getText().toString());
                } else {
                    presenter.setPassword(password);
                }
            }
        });
    }

    @Override
    protected void onBindView() {
        lengthTipView.setText(getString(R.string.login_unify_set_password_tips_1, PasswordRules.getMinLength()));
        ruleTipView.setText(getString(R.string.login_unify_verify_old_password_err_tips_2));
    }
}
