/*
 * Registration variant of the email code screen that uses a SendCodePresenter and replaces the
 * labels with fixed registration strings.
 */
package com.didi.unifylogin.view;

import com.didi.unifylogin.R;
import com.didi.unifylogin.presenter.SendCodePresenter;

import app.login.view.LoginPhoneView;

public class VerifyEmailRegisterCodeFragment extends VerifyEmailCodeFragment {

    @Override
    protected SendCodePresenter createPresenter() {
        return new SendCodePresenter(this, context);
    }

    @Override
    protected void refreshViews() {
        // Super must run first, because the send-to hint it formats is then overwritten here while
        // the masked-email title it set is kept.
        super.refreshViews();
        enterCodeView.setText(getString(R.string.FoodOpB_account_Enter_verification_rODE));
        sendToView.setText(getString(R.string.FoodOpB_account_The_verification_OXfa));
        digitHintView.setText(getString(R.string.FoodOpB_account_6_digit_vGOk));
        resendView.setText(getString(R.string.FoodOpB_account_Resend_CJNc));
    }
}
