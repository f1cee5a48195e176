/*
 * Tracking of payment entry points: each start of the cashier or a pay scene reports one entry
 * event with the business line, the from_type and pay_scene the caller gave and the cashier scene.
 * The detailed form also names the screen the start came from. putGlobal keeps attributes (such as
 * the account and KYC status the wallet home publishes) that every entry event carries from then on.
 */
package com.didi.payment.base.tracker

import android.content.Context

import java.util.concurrent.ConcurrentHashMap

object PayTracker {

    private const val EVENT_ENTRY = "ibgfintech_didipay_sdk_entry_en"

    private val globalAttrs = ConcurrentHashMap<String, Any>()

    /**
     * A null value removes the attribute.
     */
    @JvmStatic
    fun putGlobal(key: String, value: Any?) {
        if (value == null) globalAttrs.remove(key) else globalAttrs[key] = value
    }

    @JvmStatic
    fun reportEntry(bizLine: String?, fromType: String?, payScene: String?, cashierType: String, context: Context?) {
        FinOmegaSDK.trackEventV2(EVENT_ENTRY, entryAttrs(bizLine, fromType, payScene, cashierType))
    }

    /** Sends the event with this id (as a link's tracker parameter names it); no id sends nothing. */
    @JvmStatic
    fun trackEvent(eventId: String?) {
        if (!eventId.isNullOrEmpty()) {
            FinOmegaSDK.trackEvent(eventId)
        }
    }

    /** Sends the event with these attributes; no id sends nothing. */
    @JvmStatic
    fun trackEvent(eventId: String?, attrs: Map<String, Any?>?) {
        if (!eventId.isNullOrEmpty()) {
            FinOmegaSDK.trackEvent(eventId, attrs)
        }
    }

    @JvmStatic
    fun reportEntryDetailed(bizLine: String?, fromType: String?, payScene: String?, cashierType: String, context: Context?) {
        val attrs = entryAttrs(bizLine, fromType, payScene, cashierType)
        attrs["page"] = context?.javaClass?.simpleName
        FinOmegaSDK.trackEventV2(EVENT_ENTRY, attrs)
    }

    private fun entryAttrs(bizLine: String?, fromType: String?, payScene: String?, cashierType: String): HashMap<String, Any?> {
        val attrs = HashMap<String, Any?>(globalAttrs)
        attrs.putAll(hashMapOf(
            "biz_line" to bizLine,
            "from_type" to fromType,
            "pay_scene" to payScene,
            "cashier_type" to cashierType
        ))
        return attrs
    }
}
