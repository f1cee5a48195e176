/*
 * Casts each received value to a raw List and hands it to IncodeWelcome.handleFaceScanList; a
 * value that is not a List throws ClassCastException.
 */
package com.telrofen.welcome_sdk;

import java.util.List;

import facescan.FaceScanCallback;

import functions.ValueConsumer;

public final class ListConsumer implements ValueConsumer {

    private final FaceScanCallback faceScanCallback;

    public ListConsumer(FaceScanCallback faceScanCallback) {
        this.faceScanCallback = faceScanCallback;
    }

    @Override
    public final void accept(Object obj) {
        IncodeWelcome.handleFaceScanList(this.faceScanCallback, (List) obj);
    }
}
