/*
 * Prompt screen for the snatch-cell confirmation state. The next button sends two tracking events,
 * passes the current FragmentMessenger scene to the presenter and then dispatches STATE_NEW_CODE.
 */
package com.didi.unifylogin.view;

import android.view.View;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;

public class ConfirmSnatchCellFragment extends AbsPromptFragment {

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_CONFIRM_SNATCH;
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                new EventTracker("tone_p_x_phoechge_change_ck").send();
                new EventTracker("tone_p_x_login_confm_ck").send();
                // The scene is handed over before the state change is dispatched.
                presenter.showScene(messenger.getCurrentScene());
                presenter.dispatchState(LoginState.STATE_NEW_CODE);
            }
        });
    }

}
