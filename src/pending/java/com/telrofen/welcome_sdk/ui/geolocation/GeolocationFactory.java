/*
 * Supplies the GeolocationView returned by a GeolocationViewHolder's getView; get and createView
 * both delegate to the static provideView, which the component calls directly when assembling the
 * PixView presenter.
 */
package com.telrofen.welcome_sdk.ui.geolocation;

import dagger.internal.Preconditions;
import dagger.internal.c_2;
import javax.inject.Provider;

public final class GeolocationFactory implements Provider {
    private final GeolocationViewHolder module;

    public GeolocationFactory(GeolocationViewHolder module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return createView();
    }

    public static GeolocationView provideView(GeolocationViewHolder module) {
        return c_2.e(module.getView());
    }

    public GeolocationView createView() {
        return provideView(module);
    }
}
