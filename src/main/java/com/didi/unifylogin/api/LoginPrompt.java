/*
 * A notice the host app wants shown before a step of the login flow goes ahead (for example,
 * before the password is changed: "you will be signed out on your devices"). The host gives it per
 * scene (LoginApiConfig.setPrompt); the page asks for the prompt of its scene
 * (LoginApiConfig.getLoginPrompt) and, when there is a dialog, goes ahead only once the user
 * accepts it. No notice: getDialogInfo is null.
 */
package com.didi.unifylogin.api;

import android.content.Context;

public class LoginPrompt {

    /** The texts of the notice dialog: title, message, accept and decline buttons. */
    public static class DialogInfo {
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;

        public DialogInfo(String title, String message, String positiveText, String negativeText) {
            this.title = title;
            this.message = message;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
        }
    }

    private final DialogInfo dialogInfo;

    public LoginPrompt(DialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    public DialogInfo getDialogInfo(Context context) {
        return dialogInfo;
    }
}
