/*
 * Supplies the CustomWatchlistView read from a WatchlistConfig's getConfig; get and createView
 * both route to the static provideView, which the component also calls directly without a factory
 * instance.
 */
package com.telrofen.welcome_sdk.ui.custom_watchlist;

import dagger.internal.Preconditions;
import dagger.internal.c_2;
import javax.inject.Provider;

public final class CustomWatchlistFactory implements Provider {
    private final WatchlistConfig module;

    public CustomWatchlistFactory(WatchlistConfig module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return createView();
    }

    public static CustomWatchlistView provideView(WatchlistConfig module) {
        return c_2.e(module.getConfig());
    }

    public CustomWatchlistView createView() {
        return provideView(module);
    }
}
