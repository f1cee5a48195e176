/*
 * Casts each received value to Throwable for IncodeWelcome.handleFlowError; a wrong type throws
 * ClassCastException before the handler runs.
 */
package com.telrofen.welcome_sdk;

import functions.ValueConsumer;

public final class FailureConsumer implements ValueConsumer {

    private final IncodeWelcome.FlowCallback flowCallback;

    public FailureConsumer(IncodeWelcome.FlowCallback flowCallback) {
        this.flowCallback = flowCallback;
    }

    @Override
    public final void accept(Object obj) {
        IncodeWelcome.handleFlowError(this.flowCallback, (Throwable) obj);
    }
}
