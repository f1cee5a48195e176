/*
 * Declares the callback a screen receives once its custom watchlist result is ready.
 */
package com.telrofen.welcome_sdk.ui.custom_watchlist

import com.telrofen.welcome_sdk.results.CustomWatchlistResult
import app.viewpump.Screen

interface CustomWatchlistView : Screen {
    fun onCustomWatchlistProcessed(result: CustomWatchlistResult)
}
