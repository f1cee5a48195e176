/*
 * Reuses the set-password page for email accounts. It reports STATE_SET_PWD_BY_EMAIL and picks a
 * presenter by the messenger's current scene. After the parent binds its views, it replaces their
 * texts with the email title, subtitle and password-rule tips.
 */
package com.didi.unifylogin.view;

import com.didi.unifylogin.R;
import com.didi.unifylogin.presenter.EmailSetPasswordPresenter;
import com.didi.unifylogin.presenter.PasswordLoginRetryPresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.PasswordRules;

import app.login.view.LoginPasswordInputView;

public class SetPwdByEmailLoginFragment extends SetPwdFragment {

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_SET_PWD_BY_EMAIL;
    }

    @Override
    protected LoginPasswordInputView createPresenter() {
        // Only the forget-password scene gets PasswordLoginRetryPresenter; every other scene gets
        // EmailSetPasswordPresenter.
        switch (messenger.getCurrentScene()) {
            case SCENE_FORGETPWD:
                return new PasswordLoginRetryPresenter(this, context);
            default:
                return new EmailSetPasswordPresenter(this, context);
        }
    }

    @Override
    protected void onBindView() {
        // The parent binds first, so the texts written below overwrite its defaults; the length
        // tip is filled with the current minimum length from PasswordRules.
        super.onBindView();
        setTitle(getString(R.string.FoodOpB_account_Create_a_VRQh));
        setSubTitle(getString(R.string.login_unify_set_pwd_sub_title, messenger.getEmail()));
        lengthTipView.setText(getString(R.string.login_unify_set_password_tips_2, PasswordRules.getMinLength()));
        ruleTipView.setText(getString(R.string.login_unify_verify_old_password_err_tips_2));
        subTitleView.setText(getString(R.string.FoodOpB_account_Confirmation_LskV));
    }
}
