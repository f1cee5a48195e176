/*
 * Sends the sign list's analytics events through FinOmegaSDK: one exposure event describing every
 * shown channel, plus click events for the back button and for channel rows. Each event carries
 * source_id and page_type. page_type comes from the shared pageType variable, so whatever value it
 * holds at call time is sent.
 */
package com.didi.payment.creditcard.global.card.signlist

import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.creditcard.global.card.signlist.model.SignItemModel
import com.didi.payment.creditcard.global.v2.cardtype.utils.getCardType
import org.json.JSONArray
import org.json.JSONObject

object SignListUT {
    /**
     * This is a process-wide mutable value that starts at 1 and is read by every event below.
     */
    var pageType = 1

    /**
     * pay_list is sent as a JSON array string with one object per item; a null list sends "[]",
     * and only channel 150 entries get card_type.
     */
    fun pageSW(list: java.util.ArrayList<SignItemModel>?, sourceFrom: String) {
        val paySources = JSONArray()
        list?.apply {
            this.forEach {
                val signModel = it
                val signItem = JSONObject()
                signItem.put("channel_id", signModel.channelId)
                signItem.put("channel_name", signModel.title)
                if (signModel.channelId == 150) {
                    val cardType = getCardType(signModel.bankCardType)
                    signItem.put("card_type", cardType)
                }
                paySources.put(signItem)
            }
        }

        val params = mutableMapOf<String, Any>()
        params["source_id"] = sourceFrom
        params["pay_list"] = paySources.toString()
        params["page_type"] = pageType
        FinOmegaSDK.trackEvent("fin_pmmethod_pay_method_sw", params)
    }

    /**
     * The back and channel clicks share one event name and are told apart by button_name.
     */
    fun trackBackCk(sourceFrom: String) {
        val params = mutableMapOf<String, Any>()
        params["source_id"] = sourceFrom
        params["button_name"] = "back"
        params["page_type"] = pageType

        FinOmegaSDK.trackEvent("fin_pmmethod_pay_method_ck", params)
    }

    fun trackChannelCk(itemData: SignItemModel, sourceFrom: String) {
        val params = mutableMapOf<String, Any>()
        params["source_id"] = sourceFrom
        val channelId = itemData.channelId
        // Channel ids other than 150, 229 and 30001 send no button_name, and a null bizScope for
        // 229 is sent as an empty string.
        when(channelId) {
            150 -> {
                params["button_name"] = "credit_debit_card"
                params["card_type"] = getCardType(itemData.bankCardType)
            }

            229 -> {
                params["button_name"] = "nubank"
                params["biz_scope"] = itemData.bizScope ?: ""
            }

            30001 -> {
                params["button_name"] = "meal_voucher"
            }
        }

        params["channel_id"] = itemData.channelId
        params["channel_name"] = itemData.title ?: ""
        params["page_type"] = pageType
        FinOmegaSDK.trackEvent("fin_pmmethod_pay_method_ck", params)
    }

}
