/*
 * Assigns a PixView presenter directly into a GeolocationActivity's presenter field; the
 * geolocation component calls injectPresenter during injection.
 */
package com.telrofen.welcome_sdk.ui.geolocation;

import inject.Provider2;

public final class GeolocationActivityInjector {
    private final Provider2<PixView> presenterProvider;

    public GeolocationActivityInjector(Provider2<PixView> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static void injectPresenter(GeolocationActivity instance, PixView presenter) {
        instance.presenter = presenter;
    }
}
