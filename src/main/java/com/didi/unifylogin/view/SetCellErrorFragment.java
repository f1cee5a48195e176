/*
 * Shows the set-cell error prompt, reporting STATE_SETCELL_ERROR and wiring its next button to
 * send a confirm-click event and then run the inherited onConfirm.
 */
package com.didi.unifylogin.view;

import android.view.View;

import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;

public class SetCellErrorFragment extends AbsPromptFragment{

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_SETCELL_ERROR;
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new EventTracker("tone_p_x_login_confm_ck").send();
                onConfirm();
            }
        });
    }
}
