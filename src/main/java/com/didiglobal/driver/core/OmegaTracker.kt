/*
 * Sends one analytics event of the driver core by name, with its attributes, through
 * OmegaSDKAdapter.
 */
package com.didiglobal.driver.core

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter

object OmegaTracker {

    @JvmStatic
    fun trackEvent(eventName: String, attrs: Map<String, Any>?) {
        OmegaSDKAdapter.trackEvent(eventName, attrs)
    }
}
