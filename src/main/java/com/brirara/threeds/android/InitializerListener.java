/*
 * Receives the outcome of device attribute collection. On success it stores a new SdkSession, sets
 * the service to INITIALIZED and calls the InitCallback's onSuccess. On error it logs and calls
 * onFailure, leaving the initialization state unchanged.
 */
package com.brirara.threeds.android;

import android.util.Log;

import java.util.List;

class InitializerListener implements DeviceInfoCollector.Callback {
    final ConfigLoadCallback configLoadCallback;

    @Override
    public void onSuccess(List<Attribute> attributes) {
        // The session is stored before the state changes, so any call that passes
        // ensureInitialized finds it.
        configLoadCallback.service.sdkSession = new SdkSession(configLoadCallback.context, attributes);
        configLoadCallback.service.initializationState = UsdkThreeDS2ServiceImpl.InitializationState.INITIALIZED;
        configLoadCallback.callback.onSuccess(attributes);
    }

    InitializerListener(ConfigLoadCallback c) {
        configLoadCallback=c;
    }
    @Override
    public void onError(Exception exception) {
        Log.e(UsdkThreeDS2ServiceImpl.LOG_TAG, "3DS SDK initialization failed:", exception);
        configLoadCallback.callback.onFailure(exception);
    }
}
