/*
 * Declares the hook that fills a CustomWatchlistActivity's injected fields.
 */
package com.telrofen.welcome_sdk.ui.custom_watchlist

interface Injector {
    fun inject(activity: CustomWatchlistActivity)
}
