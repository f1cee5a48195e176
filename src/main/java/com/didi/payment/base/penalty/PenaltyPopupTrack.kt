/*
 * Sends penalty-center popup show and click tracking events. It first flattens the given
 * parameters: strings, booleans and numbers pass unchanged, and other values, such as maps or
 * lists, become JSON strings.
 */
package com.didi.payment.base.penalty

import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.ktx.GsonKtx

object PenaltyPopupTrack {

    // Primitive values are kept as they are, everything else is serialized to JSON
    fun combineParams(map: Map<out String, Any?>?): Map<String, Any?>{
        // A null input map yields an empty map; a null value is not one of the kept types, so it
        // is also passed to GsonKtx.toJson.
        val params = mutableMapOf<String, Any?>()
        map?.forEach {
            if(it.value is String
                || it.value is Boolean
                || it.value is Number){
                params[it.key] = it.value
            }else{
                params[it.key] = GsonKtx.toJson(it.value)
            }
        }
        return params
    }

    fun trackPopupSW(params: Map<String, Any?>?){
        // Each tracker uses its own fixed event name and sends a new map built by combineParams,
        // not the map it was given.
        FinOmegaSDK.trackEventV2("fin_brpay_wallet_home_page_penalty_center_popup_sw",combineParams(params))
    }

    fun trackPopupCK(params: Map<String, Any?>?){
        FinOmegaSDK.trackEventV2("fin_brpay_income_collect_form_page_penalty_center_popup_ck",combineParams(params))
    }

    fun trackSectionPopupSW(params: Map<String, Any?>?){
        FinOmegaSDK.trackEventV2("fin_brpay_income_collect_form_page_next_step_popup_sw",combineParams(params))
    }

    fun trackSectionPopupCK(params: Map<String, Any?>?){
        FinOmegaSDK.trackEventV2("fin_brpay_income_collect_form_page_next_step_popup_ck",combineParams(params))
    }
}
