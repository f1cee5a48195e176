/*
 * Builds tracking events for the card-management and signing screens and sends them through
 * FinOmegaSDK. The shared params map holds the public fields set by setPublicParam. trackEvent
 * merges each event's own fields into that map and sends the whole map, so setPublicParam has to
 * run before the sign-flow events for their payloads to include order_id and source_id.
 */
package com.didi.payment.creditcard.nubank.utils

import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.ktx.toJson
import com.didi.payment.creditcard.global.model.ChannelManage
import org.json.JSONArray
import org.json.JSONObject

object NubankOmegaUT {
    /**
     * This map lives as long as the object and is never cleared here, so keys stay in later events
     * until overwritten. For example, after trackNubankFailCK, a later trackNubankGuideCK still
     * carries error_code and service_code.
     */
    private val params = LinkedHashMap<String, Any?>()

    /**
     * Produces one JSON object per channel entity, all sharing the given funding_source. A null
     * manage or a null entity list yields an empty array.
     */
    @JvmStatic
    fun handleNubankOmegaData(manage: ChannelManage?, fundingSource: String?): String {
        val jsonArray = JSONArray()
        manage?.entityList?.forEach { entity ->
            val jsonObj = JSONObject()
            jsonObj.put("biz_scope", entity.bizScope)
            jsonObj.put("funding_source", fundingSource)
            // status is 1 when listGuideAction is 1 and expired is not 1, and 3 when both are 1.
            // Any other listGuideAction gives 2.
            jsonObj.put(
                "status",
                if (entity.listGuideAction == 1) {
                    if (entity.expired == 1) 3 else 1
                } else 2
            )
            jsonArray.put(jsonObj)
        }
        return jsonArray.toJson()
    }

    /**
     * A null map sends the shared params unchanged, which is how trackSignSuccessSW reports only
     * the fields already accumulated.
     */
    private fun trackEvent(eventId: String, map: MutableMap<String, Any?>? = null) {
        map?.let {
            params.putAll(it)
        }
        FinOmegaSDK.trackEvent(eventId, params)
    }

    /**
     * 卡片管理列表进去各个分区卡片列表Click事件
     */
    @JvmStatic
    fun trackPasCreditCk(status: Int, bizScope: String?, fundingSource: String?) {
        val map = LinkedHashMap<String, Any?>().apply {
            this["status"] = status
            this["funding_source"] = fundingSource
            this["biz_scope"] = bizScope
        }
        // This event goes out with its own map only, so no public fields or earlier event keys are
        // attached.
        FinOmegaSDK.trackEvent("fin_pas_credit_ck", map)
    }

    /**
     * * order_id
        * source_id
     */
    fun setPublicParam(orderId: String?, sourceId: String?, bizScope: String?) {
        params.apply {
            this["order_id"] = orderId
            this["source_id"] = sourceId
            this["biz_scope"] = bizScope
        }
    }

    /**
     * Nubank下签失败Click事件
     */
    fun trackNubankFailCK(buttonName: Int, errorCode: Int?, serviceCode: String?) {
        val map = LinkedHashMap<String, Any?>().apply {
            this["button_name"] = buttonName
            this["error_code"] = errorCode
            this["service_code"] = serviceCode
        }
        trackEvent("fin_nubank_sign_fail_ck", map)
    }

    /**
     * Nubank失败Show
     */
    fun trackNubankFailSW(errorCode: Int?, serviceCode: String?) {
        val map = LinkedHashMap<String, Any?>().apply {
            this["error_code"] = errorCode
            this["service_code"] = serviceCode
        }
        trackEvent("fin_nubank_sign_fail_sw", map)
    }

    /**
     * Nubank下签指引Click事件
     */
    fun trackNubankGuideCK(buttonName: Int) {
        val map = LinkedHashMap<String, Any?>().apply {
            this["button_name"] = buttonName
        }
        trackEvent("fin_nubank_sign_guide_ck", map)
    }

    /**
     * Nubank下签指引Show
     */
    fun trackNubankGuideSW(isSavedInstance: String?) {
        val map = LinkedHashMap<String, Any?>().apply {
            this["is_saved_instance"] = isSavedInstance
        }
        trackEvent("fin_nubank_sign_guide_sw", map)
    }

    /**
     * Nubank下签成功页面Show
     */
    fun trackSignSuccessSW() {
        trackEvent("fin_nubank_sign_success_sw")
    }
}
