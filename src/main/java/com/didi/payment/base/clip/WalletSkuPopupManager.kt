/*
 * Holds popup style constants and reach-component tracking for wallet popups. buildReachBaseParams
 * turns a popup's data into the shared event fields. The track methods send a copy of those fields
 * through FinOmegaSDK, but only for the red-envelope style and the two coupon styles. All members
 * live in the companion, and the @JvmStatic ones can be called statically from Java.
 */
package com.didi.payment.base.clip

import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.wallet.global.model.resp.WalletPopUpWindowResp

class WalletSkuPopupManager {
    companion object {
        const val EVENT_REACH_COMPONENT_SW = "fin_wallet_popup_reach_component_sw"
        const val EVENT_REACH_COMPONENT_CK = "fin_wallet_popup_reach_component_ck"
        const val CLIP_BROAD_SINGLE_STYLE = "CLIP_BROAD_SINGLE_STYLE"
        const val CLIP_BROAD_STYLE = "CLIP_BROAD_STYLE"
        const val CLIP_BROAD_CANCEL_STYLE = "CLIP_BROAD_CANCEL_STYLE"
        const val DIALOG_COUPON_STYLE_NATIVE = "DIALOG_COUPON_STYLE_NATIVE"
        const val DIALOG_COUPON_STYLE_WEB = "DIALOG_COUPON_STYLE_WEB"
        const val DIALOG_RED_ENVELOPE_STYLE = "RED_ENVELOPE_STYLE"

        /**
         * The native and web coupon styles count as one unified style.
         */
        fun isUnifiedStyle(style: String?): Boolean {
            return style == DIALOG_COUPON_STYLE_NATIVE || style == DIALOG_COUPON_STYLE_WEB
        }

        /**
         * Clipboard styles such as CLIP_BROAD_STYLE, and null, return false, so those popups emit
         * no reach events.
         */
        fun shouldTrackReachComponent(style: String?): Boolean {
            return style == DIALOG_RED_ENVELOPE_STYLE || isUnifiedStyle(style)
        }

        @JvmStatic
        fun buildReachBaseParams(info: WalletPopUpWindowResp.NewPopUpDataInfo?): Map<String, Any?> {
            // All four keys are always present; a null info gives four entries whose values are
            // all null.
            return mutableMapOf<String, Any?>().apply {
                put("reach_type", info?.category)
                put("reach_name", info?.name)
                put("from_id", info?.fromId)
                put("reach_id", info?.popUpId)
            }
        }

        @JvmStatic
        fun trackReachComponentCk(style: String?, params: Map<String, Any?>, buttonName: String) {
            if (!shouldTrackReachComponent(style)) return
            // Copies before adding button_name, so the caller's map stays unchanged and can be
            // reused for the show event.
            val mutableParams = params.toMutableMap()
            mutableParams["button_name"] = buttonName
            FinOmegaSDK.trackEventV2(EVENT_REACH_COMPONENT_CK, mutableParams)
        }

        @JvmStatic
        fun trackReachComponentSw(style: String?, params: Map<String, Any?>) {
            if (!shouldTrackReachComponent(style)) return
            // Sends a mutable copy rather than the caller's own map.
            FinOmegaSDK.trackEventV2(EVENT_REACH_COMPONENT_SW, params.toMutableMap())
        }
    }

}
