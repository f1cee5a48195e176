/*
 * Texts of the login pages that depend on the flow (from its FragmentMessenger): the verify-code
 * page's title is the prompt the server sent with the code, when it sent one.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import com.didi.unifylogin.base.model.FragmentMessenger;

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
}
