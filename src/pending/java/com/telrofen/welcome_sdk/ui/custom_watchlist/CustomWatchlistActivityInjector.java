/*
 * Assigns a presenter straight into a CustomWatchlistActivity's presenter field; the component
 * calls the static injectPresenter with a newly built presenter on every inject.
 */
package com.telrofen.welcome_sdk.ui.custom_watchlist;

import javax.inject.Provider;

public final class CustomWatchlistActivityInjector {
    private final Provider<CustomWatchlistPresenter> presenterProvider;

    public CustomWatchlistActivityInjector(Provider<CustomWatchlistPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static void injectPresenter(CustomWatchlistActivity instance, CustomWatchlistPresenter presenter) {
        instance.presenter = presenter;
    }
}
