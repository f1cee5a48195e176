package com.didi.global.fintech.cashier.model.net.request.fastpay

import com.google.gson.annotations.SerializedName

/**
 * 获取付款开关数据
 */
data class FastPayInfoRequest(
    @SerializedName("product_id")
    var product_id: String? = null
) : FastPayRequestCommonParams()
