/*
 * Holds one gift coupon as parsed from JSON by Gson, with every server field nullable and
 * defaulting to null. allItemCount is not read from the payload: it starts at 0 and is set by
 * GiftCenterWaitAdapter.setData to choose the row layout. isGetSuccess reduces status to whether
 * the coupon counts as received.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.gift

import com.didi.payment.base.view.PayRichInfo
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GiftCoupon(
    @SerializedName("businessType")
    val businessType: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("title")
    val title: PayRichInfo? = null,
    @SerializedName("discount")
    val discount: PayRichInfo? = null,
    @SerializedName("rule")
    val rule: PayRichInfo? = null,
    @SerializedName("number")
    val number: Long? = null,
    @SerializedName("rewardId")
    val rewardId: Long? = null,
    @SerializedName("reminder")
    val reminder: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("backgroundColor")
    val backgroundColor: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("button")
    val button: WalletGiftCenterButton? = null,
    @SerializedName("taskId")
    val taskId: String? = null,
    @SerializedName("activityId")
    val activityId: String? = null,
    var allItemCount: Int = 0, //总数
    val giftCouponExt: String? = null,
    @SerializedName("packageId")
    val packageId: String? = null,
    @SerializedName("packageUniqueId")
    val packageUniqueId: String? = null
) : Serializable {

    /**
     * True only for these two exact status strings; a null status or any other value, including a
     * different letter case, gives false.
     */
    fun isGetSuccess(): Boolean {
        return status == "ALREADY_RECEIVED" || status == "REPEAT"
    }
}
