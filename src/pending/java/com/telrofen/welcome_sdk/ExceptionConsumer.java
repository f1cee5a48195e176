/*
 * Casts each received value to Throwable for IncodeWelcome.handleRegionListError; a value of
 * another type throws ClassCastException instead.
 */
package com.telrofen.welcome_sdk;

import facescan.FaceScanErrorCallback;

import functions.ValueConsumer;

public final class ExceptionConsumer implements ValueConsumer {

    private final FaceScanErrorCallback faceScanErrorCallback;

    public ExceptionConsumer(FaceScanErrorCallback faceScanErrorCallback) {
        this.faceScanErrorCallback = faceScanErrorCallback;
    }

    @Override
    public final void accept(Object obj) {
        IncodeWelcome.handleRegionListError(this.faceScanErrorCallback, (Throwable) obj);
    }
}
