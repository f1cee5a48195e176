/*
 * Tracking events of the card pages: the DiDi-card entry of the add-card list shown and clicked,
 * a marketing resource shown on the add-card page (with its log data), and a card's removal from
 * its detail page (the pre-check failed, removed, failed with the server's errno and message), and
 * the add-card form's expiry and CVV fields entered (with the page version), and the add-card
 * submit: the form's format checks, the add tap with its result, the bind's success or failure
 * (with the step, errno, message, API path and sign number) and the 3DS vendors' start and outcome.
 * Events go through CreditCardOmegaSDK, which adds the card flow's order ids and channel.
 */
package com.didi.payment.creditcard.global.omega

import android.content.Context
import com.didi.payment.creditcard.global.model.SignCardParam
import com.didi.payment.marketing.model.StaData
import com.didichuxing.foundation.rpc.RpcResponse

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

    @JvmStatic
    fun trackAddCardFormatSw() {
        CreditCardOmegaSDK.trackEvent("fin_gppay_add_card_format_sw")
    }

    @JvmStatic
    fun trackAddCardFormatErrorSw() {
        CreditCardOmegaSDK.trackEvent("fin_gppay_add_card_format_error_sw")
    }

    /** The add tap, with the sign's result (isSuccess 1 or 0) and where the page was entered from. */
    @JvmStatic
    fun trackAddCardPageAddCK(
        context: Context?, signParam: SignCardParam?, bindType: Int, isSuccess: Int, version: String?,
        errNo: Int, resourceId: String?, isShow: Int, appId: String?, productId: String?,
        marketingTraceMap: Map<String, Any>?
    ) {
        val map = mutableMapOf<String, Any>()
        marketingTraceMap?.let { map.putAll(it) }
        map["bind_type"] = bindType
        map["is_success"] = isSuccess
        map["version"] = version ?: ""
        map["errno"] = errNo
        map["resource_id"] = resourceId ?: ""
        map["is_show"] = isShow
        map["app_id"] = appId ?: ""
        map["product_id"] = productId ?: ""
        map["channel_id"] = signParam?.channelId ?: 0
        CreditCardOmegaSDK.trackEvent("fin_gppay_add_card_add_ck", map)
    }

    @JvmStatic
    fun trackBindCardSuc(signParam: SignCardParam?) {
        CreditCardOmegaSDK.trackEvent("fin_gppay_bind_card_suc", mutableMapOf<String, Any>(
            "bind_type" to (signParam?.bindType ?: 0), "resource_id" to (signParam?.resourceId ?: "")))
    }

    /** A failed step of the bind: errno, message, the API path (empty for a 3DS step) and the sign number. */
    @JvmStatic
    fun trackBindCardFail(errNo: String?, errMsg: String?, path: String?, signNo: String?, response: RpcResponse<*>?) {
        val map = mutableMapOf<String, Any>()
        map["errno"] = errNo ?: ""
        map["errmsg"] = errMsg ?: ""
        map["path"] = path ?: ""
        map["sign_no"] = signNo ?: ""
        map["http_status"] = response?.status ?: 0
        CreditCardOmegaSDK.trackEvent("fin_gppay_bind_card_fail", map)
    }

    @JvmStatic
    fun trackAdyenInvoke() {
        CreditCardOmegaSDK.trackEvent("fin_gppay_3ds_adyen_invoke")
    }

    @JvmStatic
    fun trackAdyenSuccess() {
        CreditCardOmegaSDK.trackEvent("fin_gppay_3ds_adyen_suc")
    }

    @JvmStatic
    fun trackAdyenFail() {
        CreditCardOmegaSDK.trackEvent("fin_gppay_3ds_adyen_fail")
    }

    @JvmStatic
    fun trackCybsInvoke() {
        CreditCardOmegaSDK.trackEvent("fin_gppay_3ds_cybs_invoke")
    }

    @JvmStatic
    fun trackCybsSuccess() {
        CreditCardOmegaSDK.trackEvent("fin_gppay_3ds_cybs_suc")
    }

    @JvmStatic
    fun trackCybsFail() {
        CreditCardOmegaSDK.trackEvent("fin_gppay_3ds_cybs_fail")
    }
}
