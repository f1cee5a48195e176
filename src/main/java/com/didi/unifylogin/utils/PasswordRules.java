/*
 * The rules a login password must meet, as the password pages check it before sending it (the
 * server checks again). Length: at least 8 characters, or 6 where the host allows weak passwords
 * (LoginApiConfig.isWeakPassword); getMinLength is the minimum that applies now, which the pages
 * show in their tips. Characters: printable ASCII without spaces, with at least one letter and
 * one digit. A null password meets neither rule.
 */
package com.didi.unifylogin.utils;

import com.didi.unifylogin.api.LoginApiConfig;

public final class PasswordRules {
    static final int MIN_LENGTH = 8;
    static final int WEAK_MIN_LENGTH = 6;

    private PasswordRules() {
    }

    public static int getMinLength() {
        return LoginApiConfig.isWeakPassword() ? WEAK_MIN_LENGTH : MIN_LENGTH;
    }

    public static boolean isLengthValid(String password, boolean weak) {
        return password != null && password.length() >= (weak ? WEAK_MIN_LENGTH : MIN_LENGTH);
    }

    public static boolean isCharsValid(String password) {
        if (password == null) {
            return false;
        }
        boolean letter = false;
        boolean digit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c <= ' ' || c > '~') {
                return false;
            }
            letter |= (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
            digit |= c >= '0' && c <= '9';
        }
        return letter && digit;
    }
}
