/*
 * Pairs an optional title with a list of pay channels, read by Gson from JSON.
 */
package com.didi.global.fintech.cashier.model.net.response.fastpay

import com.google.gson.annotations.SerializedName

data class Deduction(
    @SerializedName("title")
    var title: String?,
    @SerializedName("pay_channel_list")
    var payChannelList: MutableList<DeductionPayChannel>
)
