/*
 * Adapts the phone-input page for binding a phone to a third-party account. The presenter is built
 * with a true flag and the messenger's bind params. Binding shows back, hides the skip and
 * third-party options, marks the messenger as a third-party bind and may replace the title.
 */
package com.didi.unifylogin.view;

import android.text.TextUtils;

import app.login.view.LoginBaseView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.presenter.BasePhonePresenter;
import com.didi.unifylogin.utils.LoginLogger;
import com.didi.unifylogin.utils.LoginState;

public class ThirdPartyPhoneFragment extends InputPhoneFragment {

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_BIND_THIRD_PHONE;
    }

    @Override
    protected LoginBaseView createPresenter() {
        LoginLogger.log(logTag + " bindPresenter preScene:" + preScene.getSceneNum());
        return new BasePhonePresenter(this, context, true, messenger.getBindParams());
    }

    @Override
    protected void onBindView() {
        super.onBindView();

        setBackVisible(true);
        setSkipVisible(false);
        setThirdPartyVisible(false);
        setTitle(getString(R.string.login_unify_third_phone_title));
        setSubTitle(getString(R.string.login_unify_input_phone_sub_title));
        updatePhoneInput();
        messenger.setThirdPartyBind(true);

        // Non-empty text from the third-party info overrides the title set above, because it is
        // written to titleView after setTitle; null info or empty text keeps the default title.
        if (messenger.getThirdPartyInfo() != null) {
            String content = messenger.getThirdPartyInfo().getText();
            if(!TextUtils.isEmpty(content)) {
                titleView.setText(content);
            }
        }
    }
}
