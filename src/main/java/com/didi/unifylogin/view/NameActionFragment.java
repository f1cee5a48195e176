/*
 * Info-action screen for the name state that hides the option controls and the hint view.
 */
package com.didi.unifylogin.view;

import android.view.View;

import com.didi.unifylogin.utils.LoginState;

public class NameActionFragment extends InfoActionFragment {
    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_NAME_ACTION;
    }

    @Override
    protected void updateContentVisibility() {
        super.updateContentVisibility();

        // Runs after the base visibility update so these views end up hidden.
        setOptionVisible(false);
        hintView.setVisibility(View.GONE);
    }
}
