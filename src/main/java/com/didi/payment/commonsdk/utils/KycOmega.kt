/*
 * Analytics events of the KYC and identity pages (the web screenshot service sends one when a
 * page asks for a long screenshot); they go out through FinOmegaSDK with the fintech common
 * attributes.
 */
package com.didi.payment.commonsdk.utils

import com.didi.payment.base.tracker.FinOmegaSDK

object KycOmega {

    @JvmStatic
    fun trackEvent(eventId: String) {
        FinOmegaSDK.trackEvent(eventId)
    }
}
