/*
 * Calling codes the login requests carry. DEFAULT is the one a request goes with when the page
 * picked none: Brazil's (55), where the app's drivers sign in (the CPF pages).
 */
package com.didi.unifylogin.api;

public final class CountryCodes {
    public static final String DEFAULT = "55";

    private CountryCodes() {
    }
}
