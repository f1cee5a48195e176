package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.gift

import com.didi.payment.marketing.model.MarketingData
import com.google.gson.annotations.SerializedName

/**
 *  营销服务返回数据
 */
data class UgcMarketingData(

    @SerializedName("resourceLocationExtMap")
    var resourceLocationExtMap: ResourceLocationExtMap?= null

): MarketingData()
