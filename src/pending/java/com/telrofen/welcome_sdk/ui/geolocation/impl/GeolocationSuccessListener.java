/*
 * Stores a b_2 callback in a Huawei tasks OnSuccessListener; the listener only keeps the value
 * here.
 */
package com.telrofen.welcome_sdk.ui.geolocation.impl;

import com.huawei.hmf.tasks.OnSuccessListener;

import reactive.b_2;

public final class GeolocationSuccessListener implements OnSuccessListener {
    public final b_2 callback;

    public GeolocationSuccessListener(b_2 callback) {
        this.callback = callback;
    }

}
