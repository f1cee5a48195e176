/*
 * Forwards tracking calls to FinOmegaSDK and uses passengerKey as the event name whenever eventKey
 * is null. param1 and param2 are ignored in both overloads.
 */
package com.didi.payment.diff_driver

import com.didi.payment.base.tracker.FinOmegaSDK
import app.webcontainer.EventTracker

class DriverTrackEvent : EventTracker {

    override fun trackEvent(eventKey: String?, param1: String?, param2: String?, passengerKey: String, params: Map<String, Any>) {
        FinOmegaSDK.trackEvent(eventKey ?: passengerKey, params)
    }

    fun trackEvent(eventKey: String?, param1: String?, param2: String?, passengerKey: String) {
        // This overload has no params argument, so it sends a fresh empty map.
        FinOmegaSDK.trackEvent(eventKey ?: passengerKey, LinkedHashMap<String, Any>())
    }
}
