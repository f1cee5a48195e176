/*
 * Casts each received value to Flow and passes it to IncodeWelcome.handleFlow; a value of another
 * type throws ClassCastException.
 */
package com.telrofen.welcome_sdk;

import com.telrofen.welcome_sdk.data.remote.beans.Flow;

import functions.ValueConsumer;

public final class FlowConsumer implements ValueConsumer {

    private final IncodeWelcome.FlowCallback flowCallback;

    public FlowConsumer(IncodeWelcome.FlowCallback flowCallback) {
        this.flowCallback = flowCallback;
    }

    @Override
    public final void accept(Object obj) {
        IncodeWelcome.handleFlow(this.flowCallback, (Flow) obj);
    }
}
