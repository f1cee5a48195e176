/*
 * Builds parameter maps for sign-render and pay-guide events and passes each one to
 * FinOmegaSDK.trackEvent under a fixed event name; every event carries channel_id.
 */
package com.didi.payment.base.sign.utils

import com.didi.payment.base.tracker.FinOmegaSDK

object ChannelRenderUT {

    fun traceSignErrorSW(channelId: Int) {
        val params = mutableMapOf<String, Any>(
            "channel_id" to channelId,
        )
        FinOmegaSDK.trackEvent("fin_signing_error_sw", params)
    }

    fun traceSignRenderSW(channelId: Int, sourceFrom: String) {
        val params = mapOf(
            "channel_id" to channelId,
            "source" to sourceFrom
        )
        FinOmegaSDK.trackEvent("fin_signing_sw", params)
    }

    /**
     * Entries in extra are added after the fixed keys, so an extra channel_id or button_name
     * overwrites them.
     */
    fun traceSignRenderCK(channelId: Int, btnName: String, extra: Map<String, Any>? = null) {
        val params = mutableMapOf<String, Any>(
            "channel_id" to channelId,
            "button_name" to btnName
        )
        if (extra != null) {
            params.putAll(extra)
        }
        FinOmegaSDK.trackEvent("fin_signing_ck", params)
    }

    /**
     * The guide events send the Int sourceAction under source_id, whereas traceSignRenderSW sends
     * a String under source.
     */
    fun trackGuideSW(channelId: Int, sourceAction: Int) {
        val params = mutableMapOf<String, Any>(
            "channel_id" to channelId,
            "source_id" to sourceAction
        )
        FinOmegaSDK.trackEvent("fin_gppay_pay_guide_sw", params)
    }

    fun trackGuideCK(channelId: Int, sourceAction: Int, buttonName: String) {
        val params = mutableMapOf<String, Any>(
            "channel_id" to channelId,
            "source_id" to sourceAction,
            "button_name" to buttonName
        )
        FinOmegaSDK.trackEvent("fin_gppay_pay_guide_ck", params)
    }
}
