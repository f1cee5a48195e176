/*
 * The fintech event tracker: every event goes to the Omega tracker with the fintech global
 * attributes (user id and the like, putFinGlobalAttrs) and the account-state attributes
 * (putFinGlobalExtAttrs) added. The event's own params come last and win over both.
 * trackEvent takes maps without null values, trackEventV2 maps that may hold them.
 */
package com.didi.payment.base.tracker

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter
import java.util.concurrent.ConcurrentHashMap

object FinOmegaSDK {

    private val finGlobalAttrs = ConcurrentHashMap<String, Any>()

    private val finGlobalExtAttrs = ConcurrentHashMap<String, Any>()

    /** A null value removes the attribute. */
    @JvmStatic
    fun putFinGlobalAttrs(key: String, value: Any?) {
        if (value == null) finGlobalAttrs.remove(key) else finGlobalAttrs[key] = value
    }

    @JvmStatic
    fun putFinGlobalExtAttrs(key: String, value: Any?) {
        if (value == null) finGlobalExtAttrs.remove(key) else finGlobalExtAttrs[key] = value
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(eventId: String, params: Map<String, Any?>? = null) {
        trackEventV2(eventId, params)
    }

    /** An event with one param. */
    @JvmStatic
    fun trackEvent(eventId: String, key: String, value: Any?) {
        trackEventV2(eventId, mapOf(key to value))
    }

    @JvmStatic
    fun trackEventV2(eventId: String, params: Map<String, Any?>?) {
        val all = HashMap<String, Any?>()
        all.putAll(finGlobalAttrs)
        all.putAll(finGlobalExtAttrs)
        params?.let { all.putAll(it) }
        OmegaSDKAdapter.trackEvent(eventId, all)
    }
}
