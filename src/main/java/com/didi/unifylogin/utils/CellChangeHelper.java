/*
 * Change phone, when the server asks for real-name auth of the account before the new number can
 * be set (setCell errno 41003): show opens the login pages at the real-name auth step
 * (STATE_PRE_CERTIFICATION); the new number stays in the flow's messenger for after it.
 */
package com.didi.unifylogin.utils;

import android.app.Activity;

import com.didi.unifylogin.base.view.LoginHostActivity;

public final class CellChangeHelper {

    private CellChangeHelper() {
    }

    public static void show(Activity activity, String newPhone) {
        if (activity == null) {
            return;
        }
        LoginHostActivity.start(activity, LoginState.STATE_PRE_CERTIFICATION);
    }
}
