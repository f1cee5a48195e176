/*
 * Tracking of the wallet home (v2) and of prompts opened from it: the KYC pre-block prompt and the
 * home dialog. convertHomeResourceId gives the page id that home events carry when the entry link
 * named no resource id: the entry source, or "wallet_home" without one. The home banner rows read
 * the prepaid-card status kept by PrepaidTrackerManager (getStatus) and the prepaid type (getPrepaidType,
 * which nothing sets), and report a banner tap with its log data.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.tool

import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.wallet.global.prepaidcard.PrepaidTrackerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.ResourceStateData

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

    @JvmStatic
    fun getStatus(): String? = PrepaidTrackerManager.status

    /** No file says what the home's prepaid type is, so banner events carry a null type. */
    @JvmStatic
    fun getPrepaidType(): Int? = null

    /** A banner tap: the banner's log data with its resource, plan, material and activity ids. */
    @JvmStatic
    fun trackFinBannerCK(resource: ResourceStateData) {
        val params = mutableMapOf<String, Any?>()
        resource.logData?.let { params.putAll(it) }
        params["resource_id"] = resource.resourceId
        params["plan_id"] = resource.planId
        params["material_id"] = resource.materialId
        params["activity_id"] = resource.activityId
        FinOmegaSDK.trackEventV2("fin_wallethome_banner_ck", params)
    }
}
