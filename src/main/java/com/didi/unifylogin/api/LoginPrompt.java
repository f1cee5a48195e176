/*
 * The notice shown before a step of the login flow goes ahead, by the scene the flow is in
 * (LoginApiConfig.getLoginPrompt). Changing the password (SCENE_RESET_PWD) first says what the
 * change means and asks to go ahead (the SDK's reset_password_dialog texts); the page goes ahead
 * only once the user accepts. Other scenes have no notice: getDialogInfo is null.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.LoginScene;

public class LoginPrompt {

    /** The texts of the notice dialog: title, message, accept and decline buttons. */
    public static class DialogInfo {
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
    }

    private final LoginScene scene;

    public LoginPrompt(LoginScene scene) {
        this.scene = scene;
    }

    public DialogInfo getDialogInfo(Context context) {
        if (scene != LoginScene.SCENE_RESET_PWD || context == null) {
            return null;
        }
        DialogInfo info = new DialogInfo();
        info.message = context.getString(R.string.login_unify_reset_password_dialog_msg);
        info.positiveText = context.getString(R.string.login_unify_reset_password_dialog_positive);
        info.negativeText = context.getString(R.string.login_unify_reset_password_dialog_negative);
        return info;
    }
}
