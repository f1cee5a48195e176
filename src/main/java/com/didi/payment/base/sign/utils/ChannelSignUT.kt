/*
 * Reports sign and unsign outcomes and the unsign dialog as FinOmegaSDK events. Each function
 * builds a read-only parameter map and sends it under its own event name. Nullable inputs are
 * replaced by empty strings, so every key is always present.
 */
package com.didi.payment.base.sign.utils

import com.didi.payment.base.tracker.FinOmegaSDK

object ChannelSignUT {

    fun traceSignFailSW(channelId: Int, sourceAction: Int, resultTipData: ResultTipDataFactory.ResultTipData) {
        // sign_type is pending only when status equals 2 and fail for any other value; error_code
        // and service_code fall back to an empty string.
        val params = mapOf(
            "channel_id" to channelId,
            "source_id" to sourceAction,
            "error_code" to (resultTipData.errCode ?: ""),
            "service_code" to  (resultTipData.serviceCode ?: ""),
            "sign_type" to if (resultTipData.status == 2) "pending" else "fail",
            "button_names" to mutableListOf<String?>().apply {
                // button_names holds only non-empty button texts and is sent as the list's
                // toString: with OK and Retry it is [OK, Retry], and with neither it is [].
                if(!resultTipData.firstBtnTxt.isNullOrEmpty()) {
                    add(resultTipData.firstBtnTxt)
                }
                if(!resultTipData.secondBtnTxt.isNullOrEmpty()) {
                    add(resultTipData.secondBtnTxt)
                }
            }.toString()
        )
        FinOmegaSDK.trackEvent("fin_pmmethod_sign_fail_sw", params)
    }

    /**
     * resultCode is sent as its decimal text, so 0 becomes "0" and null becomes an empty string.
     */
    fun traceSignFailCK(buttonName: String?, channelId: Int, sourceAction: Int, resultCode: Int?, serviceCode: String?) {
        val params = mapOf(
            "button_name" to (buttonName ?: ""),
            "channel_id" to channelId,
            "source_id" to sourceAction,
            "error_code" to (resultCode?.toString() ?: ""),
            "service_code" to  (serviceCode ?: "")
        )
        FinOmegaSDK.trackEvent("fin_pmmethod_sign_fail_ck", params)
    }

    fun traceSignSucSW(channelId: Int, sourceAction: Int) {
        val params = mapOf(
            "channel_id" to channelId,
            "source_id" to sourceAction
        )
        FinOmegaSDK.trackEvent("fin_pmmethod_sign_success_sw", params)
    }

    /**
     * The dialog show event uses the key button_text, while its click counterpart uses
     * button_name.
     */
    fun traceUnSignDlgSW(channelId: Int, firstBtnName: String) {
        val params = mapOf(
            "button_text" to firstBtnName,
            "channel_id" to channelId,
        )
        FinOmegaSDK.trackEvent("fin_pmmethod_remove_popup_sw", params)
    }

    fun traceUnSignDlgCK(channelId: Int, btnName: String) {
        val params = mapOf(
            "button_name" to btnName,
            "channel_id" to channelId,
        )
        FinOmegaSDK.trackEvent("fin_pmmethod_remove_popup_ck", params)
    }

    /**
     * The unsign failure show and click events report the same error_code conversion as
     * traceSignFailCK.
     */
    fun traceUnSignFailSW(channelId: Int, sourceAction: Int, resultCode: Int?) {
        val params = mapOf(
            "channel_id" to channelId,
            "source_id" to sourceAction,
            "error_code" to (resultCode?.toString() ?: ""),
        )
        FinOmegaSDK.trackEvent("fin_pmmethod_remove_popup_fail_sw", params)
    }

    fun traceUnSignFailCK(channelId: Int, sourceAction: Int, resultCode: Int?, buttonName: String?) {
        val params = mapOf(
            "channel_id" to channelId,
            "source_id" to sourceAction,
            "error_code" to (resultCode?.toString() ?: ""),
            "button_name" to (buttonName ?: ""),
        )
        FinOmegaSDK.trackEvent("fin_pmmethod_remove_popup_fail_ck", params)
    }

    fun traceUnSignSucSW(channelId: Int, sourceAction: Int) {
        val params = mapOf(
            "channel_id" to channelId,
            "source_id" to sourceAction,
        )
        FinOmegaSDK.trackEvent("fin_pmmethod_remove_toast_sw", params)
    }
}
