/*
 * Casts each received value to RegionListBean and passes it to IncodeWelcome.handleRegionList; any
 * other type fails the cast with ClassCastException.
 */
package com.telrofen.welcome_sdk;

import com.telrofen.welcome_sdk.data.remote.beans.RegionListBean;

import facescan.FaceScanErrorCallback;

import functions.ValueConsumer;

public final class RemoteBeanConsumer implements ValueConsumer {

    private final FaceScanErrorCallback faceScanErrorCallback;

    public RemoteBeanConsumer(FaceScanErrorCallback faceScanErrorCallback) {
        this.faceScanErrorCallback = faceScanErrorCallback;
    }

    @Override
    public final void accept(Object obj) {
        IncodeWelcome.handleRegionList(this.faceScanErrorCallback, (RegionListBean) obj);
    }
}
