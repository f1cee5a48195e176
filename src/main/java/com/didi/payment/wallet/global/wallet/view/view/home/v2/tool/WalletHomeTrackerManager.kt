/*
 * Tracking of the wallet home (v2) and of prompts opened from it: the KYC pre-block prompt and the
 * home dialog. convertHomeResourceId gives the page id that home events carry when the entry link
 * named no resource id: the entry source, or "wallet_home" without one.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.tool

import com.didi.payment.base.tracker.FinOmegaSDK

object WalletHomeTrackerManager {

    @JvmStatic
    fun convertHomeResourceId(source: String?): String? {
        return if (source.isNullOrEmpty()) "wallet_home" else source
    }

    @JvmStatic
    fun trackHomeKycPopupSW(pageId: String?, blockId: String?) {
        FinOmegaSDK.trackEventV2("fin_wallethome_kyc_popup_sw", mapOf("page_id" to pageId, "block_id" to blockId))
    }

    @JvmStatic
    fun trackHomeKycPopupCK(pageId: String?, blockId: String?, buttonName: String?) {
        FinOmegaSDK.trackEventV2(
            "fin_wallethome_kyc_popup_ck",
            mapOf("page_id" to pageId, "block_id" to blockId, "button_name" to buttonName)
        )
    }

    @JvmStatic
    fun trackWalletHomeDialogSW(link: String?) {
        FinOmegaSDK.trackEventV2("fin_wallethome_popup_sw", mapOf("url" to link))
    }

    @JvmStatic
    fun trackWalletHomeDialogClick(link: String?, buttonName: String?) {
        FinOmegaSDK.trackEventV2("fin_wallethome_popup_ck", mapOf("url" to link, "button_name" to buttonName))
    }
}
