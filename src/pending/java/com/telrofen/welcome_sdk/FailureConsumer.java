/*
 * Casts each received value to Throwable for IncodeWelcome.handleFlowError; a wrong type throws
 * ClassCastException before the handler runs.
 */
package com.telrofen.welcome_sdk;

import functions.ValueConsumer;

public final class FailureConsumer implements ValueConsumer {

    public FailureConsumer(IncodeWelcome.FlowCallback flowCallback) {
    }

    @Override
    public final void accept(Object obj) {
        IncodeWelcome.handleFlowError(null, (Throwable) obj);
    }
}
