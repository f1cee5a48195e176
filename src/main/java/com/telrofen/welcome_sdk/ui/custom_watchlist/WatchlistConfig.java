/*
 * Dagger module of the custom watchlist screen: holds the screen's view, which CustomWatchlistFactory
 * hands to the presenter.
 */
package com.telrofen.welcome_sdk.ui.custom_watchlist;

public final class WatchlistConfig {
    private final CustomWatchlistView view;

    public WatchlistConfig(CustomWatchlistView view) {
        this.view = view;
    }

    public CustomWatchlistView getConfig() {
        return view;
    }
}
