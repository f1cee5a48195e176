/*
 * Reuses the InfoActionFragment screen under the email-action login state, with both its top and
 * bottom action areas hidden.
 */
package com.didi.unifylogin.view;

import com.didi.unifylogin.utils.LoginState;

/**
 * 邮箱相关操作
 */
public class EmailActionFragment extends InfoActionFragment{


    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_EMAIL_ACTION;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTopActionVisible(false);
        setBottomActionVisible(false);
    }
}
