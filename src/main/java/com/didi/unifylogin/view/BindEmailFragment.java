/*
 * Reuses the verification-code screen for binding an email address, swapping in
 * EmailVerifyPresenter and showing the messenger's email in the subtitle.
 */
package com.didi.unifylogin.view;

import com.didi.unifylogin.R;
import com.didi.unifylogin.presenter.BaseCodePresenter;
import com.didi.unifylogin.presenter.EmailVerifyPresenter;

public class BindEmailFragment extends VerifyCodeFragment {
    @Override
    protected BaseCodePresenter createPresenter() {
        return new EmailVerifyPresenter(this, context);
    }

    @Override
    protected void onBindView() {
        super.onBindView();
        // Runs after super.onBindView, so this formatted text is the last value written to
        // subTitleText.
        subTitleText.setText(getString(R.string.GRider_change_KDCh_XRss, messenger.getEmail()));
    }
}
