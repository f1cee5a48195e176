/*
 * Base for filler pages in the action flow after login. It looks up the server action for the
 * page's state and, when that action allows skipping, shows a jump button that moves the flow on
 * without filling the page. A filler page that asks for a password (pre-set password) checks the
 * password the flow holds, the one the account signed in with, against the password rules
 * (checkPassword) and hears that result once it has moved on (onPwdSetResult, logged here).
 */
package com.didi.unifylogin.base.view;

import android.view.View;

import com.didi.unifylogin.R;
import com.didi.unifylogin.api.LoginApiConfig;
import com.didi.unifylogin.base.manager.LoginActionManager;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.presenter.LoginPresenter;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginLogger;
import com.didi.unifylogin.utils.PasswordRules;

import loginview.BasePresenter;

public abstract class AbsLoginBaseFillerFragment<P extends LoginPresenter> extends AbsLoginBaseFragment<P> implements BasePresenter {

    ActionResponse.Action action = null;

    public ActionResponse.Action getAction() {
        // Cached once found; a null result is looked up again on the next call.
        if (action == null) {
            action = LoginActionManager.getAction(getCurrentState());
        }
        return action;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        if (getAction() != null && getAction().skip) {
            // 显示跳过按钮
            setJumpVisible(true);
            setJumpText(getString(R.string.login_unify_action_jump));
            // Skipping re-applies the current state through the presenter, so handleState moves to
            // the next action before the skip is tracked.
            setJumpClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // hide loading
                    hideLoading();

                    // continue with the current state
                    presenter.applyViewState();

                    EventTracker.trackSkip(getCurrentState());
                }
            });
        }

        setBackVisible(!isBackHidden());
    }

    /** Whether the password the flow holds meets the password rules (length and characters). */
    protected boolean checkPassword() {
        String password = messenger.getPassword();
        return PasswordRules.isLengthValid(password, LoginApiConfig.isWeakPassword()) && PasswordRules.isCharsValid(password);
    }

    protected void onPwdSetResult(boolean passwordOk) {
        LoginLogger.info(tag + " signed-in password meets the rules: " + passwordOk);
    }
}
