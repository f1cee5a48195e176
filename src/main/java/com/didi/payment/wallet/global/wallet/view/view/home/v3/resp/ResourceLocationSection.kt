/*
 * Carries the resource-slot settings of the wallet home response: flags choosing new banner and
 * floating-window handling, banner marketing data and the slot codes.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.resp

import com.didi.payment.marketing.model.MarketingData
import java.io.Serializable

/**
 * Every field defaults to null, so an absent value means not set.
 */
data class ResourceLocationSection(
    // 是否使用新banner
    val bannerUseNew: Boolean? = null,
    // 是否使用新的悬浮窗
    val suspensionWindowUseNew: Boolean? = null,
    // 新banner数据
    val resourceLocationData: List<MarketingData>?  = null,
    // 悬浮窗资源位code
    val suspensionWindowResourceCode : String?  = null,
    // 卡内广告资源位code
    val bannerResourceCodes: MutableList<String>? = null

) : Serializable
