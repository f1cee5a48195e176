/*
 * Assigns a PixView presenter directly into a GeolocationActivity's presenter field; the
 * geolocation component calls injectPresenter during injection.
 */
package com.telrofen.welcome_sdk.ui.geolocation;

import javax.inject.Provider;

public final class GeolocationActivityInjector {
    private final Provider<PixView> presenterProvider;

    public GeolocationActivityInjector(Provider<PixView> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static void injectPresenter(GeolocationActivity instance, PixView presenter) {
        instance.presenter = presenter;
    }
}
