package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.gift

import com.didi.payment.marketing.model.MarketingInfo
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 *  营销服务返回数据
 */
data class UgcMarketingData(

    @SerializedName("resourceLocationExtMap")
    var resourceLocationExtMap: ResourceLocationExtMap?= null,

    // The marketing reply's own fields (MarketingData's), which this reply carries as well.
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("result")
    var result: List<MarketingInfo>? = null

): Serializable
