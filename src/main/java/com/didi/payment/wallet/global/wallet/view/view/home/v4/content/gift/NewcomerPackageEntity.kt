/*
 * Holds a newcomer gift package parsed from JSON by Gson and passed around as Serializable; its
 * one method copies the locally attached omegaMap into a caller's tracking-parameter map.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.gift

import com.didi.payment.base.view.PayRichInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property has a default, so absent JSON keys stay null, false or -1; richTitle is read from
 * the key "title", and properties without an annotation are matched by their own names.
 */
data class NewcomerPackageEntity(
    @SerializedName("activityId")
    val activityId: String? = null,

    @SerializedName("backgroundColor")
    val backgroundColor: String? = null,

    @SerializedName("backgroundImage")
    val backgroundImage: String? = null,

    @SerializedName("button")
    val button: WalletGiftCenterButton? = null,

    @SerializedName("giftList")
    val giftList: MutableList<GiftCoupon>? = null,

    @SerializedName("guidance")
    val guidance: Guidance? = null,

    @SerializedName("title")
    val richTitle: PayRichInfo? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("giftType")
    val giftType: Int? = null,

    @SerializedName("taskId")
    val taskId: String? = null,

    @SerializedName("totalAmount")
    val totalAmount: PayRichInfo? = null,

    @SerializedName("taskType")
    val taskType: String? = null,

    @SerializedName("rewardId")
    val rewardId: String? = null,

    //  本地任务类型，未设置时为 -1
    var androidLocalTaskType: Int = -1,

    @SerializedName("awardTag")
    var awardTag: PayRichInfo? = null,

    @SerializedName("totalAmountImage")
    var totalAmountImage: String? = null,

    var  omegaMap: Map<String, Any> ?= null,

    val giftCouponExt: Map<String, Any>?= null,

    val useMxMarketing: Boolean = false,

    val mxRewardId: String? = null

): Serializable {

    /**
     * Changes the given map in place; when omegaMap is null the map is left as it was.
     */
    fun setGiftCenterOmega(map: MutableMap<String, Any?>) {
        //  将 omegaMap 合并到传入的埋点参数中
        omegaMap?.let {
            // Where both maps share a key, omegaMap's value replaces the caller's.
            map.putAll(it)
        }
    }

}
