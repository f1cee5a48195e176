/*
 * A Huawei tasks OnSuccessListener that publishes the last known location it receives to its b_2
 * callback, as GmsLocationSource does.
 */
package com.telrofen.welcome_sdk.ui.geolocation.impl;

import com.huawei.hmf.tasks.OnSuccessListener;

import reactive.b_2;

public final class GeolocationSuccessListener implements OnSuccessListener {
    public final b_2 callback;

    public GeolocationSuccessListener(b_2 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        callback.c(result);
    }

}
