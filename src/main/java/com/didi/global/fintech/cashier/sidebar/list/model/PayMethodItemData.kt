/*
 * Describes one payment method in the list. Gson fills it from the server response, and it is
 * Serializable so it can be passed whole. Several Kotlin names differ from their JSON keys (name,
 * guideTitle, errTitle, cardType). Renaming a property does not affect parsing, but changing a
 * SerializedName value does. Nested GuideInfo, ExtraInfo and SelectAction objects carry the
 * follow-up behaviour. isSigned has no annotation and starts as true.
 */
package com.didi.global.fintech.cashier.sidebar.list.model

import com.didi.global.fintech.cashier.sidebar.detail.resp.PayMethodDetailData
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PayMethodItemData : Serializable {

    /**
     * 支付方式标题
     */
    @SerializedName("name")
    val title: String? = null

    /**
     * 副标题
     */
    @SerializedName("subTitle")
    val subTitle: String? = null

    /**
     * 支付方式图标链接
     */
    @SerializedName("iconUrl")
    val iconUrl: String? = null

    /**
     * 支付方式标识
     */
    @SerializedName("channelId")
    val channelId: Int = 0

    /**
     * The key is guideTitle, but the whole object under it is parsed as a GuideInfo.
     */
    @SerializedName("guideTitle")
    val guideInfo: GuideInfo? = null

    /**
     * extraInfo额外透传信息存放容器
     */
    @SerializedName("extraInfo")
    val extraInfo: ExtraInfo? = null

    /**
     * 数据项选中交互动作
     */
    @SerializedName("selectAction")
    val selectAction: SelectAction? = null

    /**
     * 针对特定支付方式的详细信息
     */
    @SerializedName("detail")
    private val payMethodDetailData: PayMethodDetailData? = null

    /**
     * 标题错误信息
     */
    @SerializedName("errTitle")
    val errStatusDesc: String? = null

    /**
     * 卡品牌列表
     */
    @SerializedName("cardBrands")
    val cardBrands: MutableList<String>? = null

    @SerializedName("cardIndex")
    val cardIndex: String? = null

    /**
     * Filled from the JSON key cardType.
     */
    @SerializedName("cardType")
    val bankCardType: String? = null

    @SerializedName("balanceDisplay")
    val balanceDisplay: String? = null


    // ====================== 仅仅内部使用字段 ========================

    var isSigned: Boolean = true

}
