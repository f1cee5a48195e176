/*
 * Casts each received value to Throwable and passes it to IncodeWelcome.handleWelcomeError; a
 * value of another type throws ClassCastException.
 */
package com.telrofen.welcome_sdk;

import functions.ValueConsumer;

public final class ErrorConsumer implements ValueConsumer {

    public ErrorConsumer(IncodeWelcome.WelcomeCallback welcomeCallback) {
    }

    @Override
    public final void accept(Object obj) {
        IncodeWelcome.handleWelcomeError(null, (Throwable) obj);
    }
}
