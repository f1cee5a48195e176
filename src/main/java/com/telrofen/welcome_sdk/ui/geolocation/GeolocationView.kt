/*
 * Screen contract for the geolocation step: loading, location-disabled, retry, address and error
 * states, a GPS check and forward navigation.
 */
package com.telrofen.welcome_sdk.ui.geolocation

import app.viewpump.Screen

interface GeolocationView : Screen {

    fun showLoading()

    fun showLocationDisabled()

    fun showRetry()

    fun showAddress(address: String)

    fun showError(error: String)

    fun hideLoading()
    fun isGpsEnabled(): Boolean
    fun navigateNext()
}
