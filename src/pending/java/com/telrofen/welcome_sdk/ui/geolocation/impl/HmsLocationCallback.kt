/*
 * Forwards each non-null location in a Huawei Mobile Services location result to the a_2 emitter
 * in list order; availability events keep the base-class behaviour.
 */
package com.telrofen.welcome_sdk.ui.geolocation.impl

import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationResult
import reactive.a_2

class HmsLocationCallback internal constructor(
    private val emitter: a_2
) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        for (location in result.locations) {
            location?.let {
                emitter.a(it)
            }
        }
    }
}
