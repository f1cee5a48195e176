/*
 * Texts of the login pages that depend on the flow (from its FragmentMessenger): the verify-code
 * page's title is the prompt the server sent with the code, when it sent one; the new-phone page
 * has its own title and subtitle and compares the number typed with the account's current one.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.model.FragmentMessenger;

import store.LoginStore;

public final class LoginTextProvider {
    private final FragmentMessenger messenger;

    private LoginTextProvider(FragmentMessenger messenger) {
        this.messenger = messenger;
    }

    public static LoginTextProvider from(FragmentMessenger messenger) {
        return new LoginTextProvider(messenger);
    }

    public String getVerifyTitle(Context context) {
        return messenger == null ? null : messenger.getPrompt();
    }

    /** The new-phone page's title. */
    public String getNewPhoneTitle(Context context) {
        return context.getString(R.string.login_unify_set_new_phone);
    }

    public String getNewPhoneSubtitle(Context context) {
        return context.getString(R.string.login_unify_input_new_phone_sub_title);
    }

    /** The signed-in account's phone number (its cell). */
    public String getCurrentPhone(Context context) {
        return LoginStore.getInstance().getCell();
    }
}
