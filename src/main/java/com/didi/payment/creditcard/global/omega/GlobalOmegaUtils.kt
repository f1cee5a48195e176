/*
 * Tracking events of the card pages: the DiDi-card entry of the add-card list shown and clicked,
 * a marketing resource shown on the add-card page (with its log data), and a card's removal from
 * its detail page (the pre-check failed, removed, failed with the server's errno and message), and
 * the add-card form's expiry and CVV fields entered (with the page version). Events go through
 * CreditCardOmegaSDK, which adds the card flow's order ids and channel.
 */
package com.didi.payment.creditcard.global.omega

import android.content.Context
import com.didi.payment.marketing.model.StaData

object GlobalOmegaUtils {

    @JvmStatic
    fun trackAddDidiCardSW() {
        CreditCardOmegaSDK.trackEvent("fin_gppay_add_didi_card_sw")
    }

    @JvmStatic
    fun trackAddDidiCardCK() {
        CreditCardOmegaSDK.trackEvent("fin_gppay_add_didi_card_ck")
    }

    /** A marketing resource was shown; its ids from logData go with the event. */
    @JvmStatic
    fun trackAddCardMarketingInfoSW(resourceId: String?, logData: StaData?) {
        val map = mutableMapOf<String, Any>()
        map["resource_id"] = resourceId ?: ""
        logData?.let {
            map["id"] = it.id ?: ""
            map["plan_id"] = it.planId ?: ""
            map["res_code"] = it.resCode ?: ""
            map["scene_id"] = it.sceneId ?: ""
            map["material_id"] = it.materialId ?: ""
        }
        CreditCardOmegaSDK.trackEvent("fin_gppay_add_card_marketing_sw", map)
    }

    @JvmStatic
    fun trackCardRemoveCheckFail() {
        CreditCardOmegaSDK.trackEvent("fin_gppay_card_remove_check_fail")
    }

    @JvmStatic
    fun trackCardRemoveSuccess(cardIndex: String?) {
        CreditCardOmegaSDK.trackEvent("fin_gppay_card_remove_suc", mutableMapOf<String, Any>("card_index" to (cardIndex ?: "")))
    }

    @JvmStatic
    fun trackCardRemoveFail(cardIndex: String?, errNo: Int, errMsg: String?) {
        val map = mutableMapOf<String, Any>()
        map["card_index"] = cardIndex ?: ""
        map["errno"] = errNo
        map["errmsg"] = errMsg ?: ""
        CreditCardOmegaSDK.trackEvent("fin_gppay_card_remove_fail", map)
    }

    @JvmStatic
    fun trackAddCardPageExpirationCK(context: Context?, version: String?) {
        CreditCardOmegaSDK.trackEvent("fin_gppay_add_card_expiration_ck", "version", version ?: "")
    }

    @JvmStatic
    fun trackAddCardPageCvvCK(context: Context?, version: String?) {
        CreditCardOmegaSDK.trackEvent("fin_gppay_add_card_cvv_ck", "version", version ?: "")
    }
}
