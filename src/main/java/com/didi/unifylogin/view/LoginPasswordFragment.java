/*
 * The password sign-in page (STATE_PASSWORD; the host opens its e-mail variant for
 * STATE_EMAIL_REGISTER_OR_LOGIN and gives each page its state as the argument EXTRA_STATE), written
 * from EmailLoginPasswordFragment and PasswordLoginPresenter: the password field, the confirm
 * button (enabled once a password is typed) that signs in (showPasswordTip), the forgot-password
 * line (clearPassword) and the line with the other way to sign in, whose text the presenter gives
 * through showPasswordError (hidden when it gives none; a tap runs showForgotPassword). Each time
 * the page shows again (after the captcha page) the presenter may send the password again
 * (showPasswordPage).
 */
package com.didi.unifylogin.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.login.view.LoginPasswordView;
import app.view.PasswordView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.base.view.LoginHostActivity;
import com.didi.unifylogin.presenter.PasswordLoginPresenter;
import com.didi.unifylogin.utils.LoginState;

public class LoginPasswordFragment extends AbsLoginBaseFragment<LoginPasswordView> implements PasswordView {

    protected TextView passwordHint;
    protected EditText passwordInput;
    protected TextView otherWayView;
    protected TextView forgetPasswordView;
    protected Button confirmButton;

    @Override
    public LoginState getLoginState() {
        Bundle args = getArguments();
        String state = args == null ? null : args.getString(LoginHostActivity.EXTRA_STATE);
        return state != null ? LoginState.valueOf(state) : LoginState.STATE_PASSWORD;
    }

    @Override
    protected LoginPasswordView createPresenter() {
        return new PasswordLoginPresenter(this, context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_password, container, false);
        passwordHint = view.findViewById(R.id.tv_input_password_hint);
        passwordInput = view.findViewById(R.id.et_unify_login_input_password);
        otherWayView = view.findViewById(R.id.tv_other_way);
        forgetPasswordView = view.findViewById(R.id.tv_unify_login_forget_password);
        confirmButton = view.findViewById(R.id.btn_unify_login_confirm_password);
        return view;
    }

    @Override
    public void initListener() {
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                confirmButton.setEnabled(s.length() > 0);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(null);
                presenter.showPasswordTip(passwordInput.getText().toString());
            }
        });
        forgetPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clearPassword();
            }
        });
        otherWayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showForgotPassword();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.showPasswordPage();
    }

    @Override
    public void setPassword(String password) {
        passwordInput.setText(password);
    }

    @Override
    public void showPasswordError(String error_msg) {
        otherWayView.setText(error_msg);
        otherWayView.setVisibility(TextUtils.isEmpty(error_msg) ? View.GONE : View.VISIBLE);
    }
}
