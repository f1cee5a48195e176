/*
 * Declares a single hook for injecting dependencies into a GeolocationActivity.
 */
package com.telrofen.welcome_sdk.ui.geolocation

interface GeolocationActivityInjector2 {

    fun injectActivity(act: GeolocationActivity)
}
