/*
 * A Huawei tasks OnSuccessListener that publishes the last known location it receives to its
 * OneShotPublisher callback, as GmsLocationSource does.
 */
package com.telrofen.welcome_sdk.ui.geolocation.impl;

import com.huawei.hmf.tasks.OnSuccessListener;

import reactive.OneShotPublisher;

public final class GeolocationSuccessListener implements OnSuccessListener {
    public final OneShotPublisher callback;

    public GeolocationSuccessListener(OneShotPublisher callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        callback.publish(result);
    }

}
