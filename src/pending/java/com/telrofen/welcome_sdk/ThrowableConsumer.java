/*
 * Casts each received value to Throwable for IncodeWelcome.handleFaceScanError; any other type
 * raises ClassCastException before the handler runs.
 */
package com.telrofen.welcome_sdk;

import facescan.FaceScanCallback;

import functions.ValueConsumer;

public final class ThrowableConsumer implements ValueConsumer {

    private final FaceScanCallback faceScanCallback;

    public ThrowableConsumer(FaceScanCallback faceScanCallback) {
        this.faceScanCallback = faceScanCallback;
    }

    @Override
    public final void accept(Object obj) {
        IncodeWelcome.handleFaceScanError(this.faceScanCallback, (Throwable) obj);
    }
}
