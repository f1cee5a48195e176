package com.telrofen.welcome_sdk.results

/**
 * Outcome of the custom watchlist check: the call's result code and whether the check passed
 * (false when the call failed).
 */
data class CustomWatchlistResult @JvmOverloads constructor(
    val resultCode: ResultCode,
    val success: Boolean = false
)
