/*
 * Abstracts location access: a last-known-location publisher, listener registration on a given
 * looper with matching removal, and a notice that location is unavailable.
 */
package com.telrofen.welcome_sdk.ui.geolocation

import android.location.Location
import android.os.Looper
import reactive.LocationListener
import reactive.Publisher2

interface LocationSource2 {

    fun getLastLocation(): Publisher2<Location>
    fun requestUpdates(listener: LocationListener, looper: Looper)

    fun removeUpdates(listener: LocationListener)

    fun notifyUnavailable()
}
