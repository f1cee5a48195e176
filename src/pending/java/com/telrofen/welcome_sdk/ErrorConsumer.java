/*
 * Casts each received value to Throwable and passes it to IncodeWelcome.handleWelcomeError; a
 * value of another type throws ClassCastException.
 */
package com.telrofen.welcome_sdk;

import functions.ValueConsumer;

public final class ErrorConsumer implements ValueConsumer {

    private final IncodeWelcome.WelcomeCallback welcomeCallback;

    public ErrorConsumer(IncodeWelcome.WelcomeCallback welcomeCallback) {
        this.welcomeCallback = welcomeCallback;
    }

    @Override
    public final void accept(Object obj) {
        IncodeWelcome.handleWelcomeError(this.welcomeCallback, (Throwable) obj);
    }
}
