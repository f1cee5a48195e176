/*
 * Region checks the login pages share: isBrazil tells whether the login server located the device
 * in Brazil (the stored location country "BR"), which picks Brazilian Portuguese as the slider
 * captcha's default language.
 */
package com.didi.unifylogin.utils;

import android.content.Context;

import store.LoginStore;

public class BasePresenter {

    public static boolean isBrazil(Context context) {
        return "BR".equalsIgnoreCase(LoginStore.getInstance().getLocationCountry());
    }
}
