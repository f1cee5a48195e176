/*
 * Values the host app gives the login SDK for its requests. encodeKey names the key the server
 * decrypts an encrypted password with (sent with the e-mail password sign-in); none is given in
 * this build, so it stays null.
 */
package com.didi.unifylogin.api;

public final class LoginApiParams {
    public static volatile String encodeKey;

    private LoginApiParams() {
    }
}
