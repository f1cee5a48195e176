/*
 * Builds one tracking event of a fintech resource (pop-up, banner, message bar) and sends it
 * through FinOmegaSDK. Every event carries the page it was shown on (pub_from_page) and the user
 * (uid) last set on the companion, then the params added to the builder in call order.
 */
package com.didi.payment.base.tracker

class FinResOmegaUtils(private val eventId: String) {

    private val params = LinkedHashMap<String, Any?>()

    fun addParam(key: String, value: Any?): FinResOmegaUtils {
        params[key] = value
        return this
    }

    fun addParamAll(map: Map<String, Any?>?): FinResOmegaUtils {
        map?.let { params.putAll(it) }
        return this
    }

    fun send() {
        val all = LinkedHashMap<String, Any?>()
        all["pub_from_page"] = pubFromPage
        all["uid"] = uid
        all.putAll(params)
        FinOmegaSDK.trackEvent(eventId, all)
    }

    companion object {
        @JvmStatic
        var pubFromPage: String = ""
            @JvmName("assignPubFromPage") set

        @JvmStatic
        var uid: String = ""
            @JvmName("assignUid") set

        @JvmStatic
        fun setPubFromPage(page: String?) {
            pubFromPage = page ?: ""
        }

        @JvmStatic
        fun setUid(value: String?) {
            uid = value ?: ""
        }
    }
}
