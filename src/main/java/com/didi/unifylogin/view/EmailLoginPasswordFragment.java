/*
 * Password-entry screen that reuses LoginPasswordFragment, drives it with a PasswordLoginPresenter
 * and swaps in its own hint, forgot-password and confirm texts.
 */
package com.didi.unifylogin.view;

import com.didi.unifylogin.R;
import com.didi.unifylogin.presenter.PasswordLoginPresenter;

import app.login.view.LoginPasswordView;

public class EmailLoginPasswordFragment extends LoginPasswordFragment {

    @Override
    protected LoginPasswordView createPresenter() {
        return new PasswordLoginPresenter(this, activity);
    }

    @Override
    protected void initViews() {
        // The parent setup runs first, so these three texts override whatever it assigned.
        super.initViews();
        passwordHint.setText(getString(R.string.FoodOpB_account_Enter_password_alsZ));
        forgetPasswordView.setText(getString(R.string.FoodOpB_account_Forget_the_oSyJ));
        confirmButton.setText(getString(R.string.FoodOpB_account_Confirmation_LskV));
    }
}
