/*
 * One entry of a fast-pay deduction order, read by Gson from JSON: type "channel" is a pay
 * channel and "bind_card" the add-card row; weight is its place in the order.
 */
package com.didi.global.fintech.cashier.model.net.response.fastpay

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeductionPayChannel(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("display")
    var display: String? = null,
    @SerializedName("subhead_display")
    var subheadDisplay: String? = null,
    @SerializedName("available")
    var available: Boolean? = null,
    @SerializedName("icon_url")
    var iconUrl: String? = null,
    @SerializedName("card_index")
    var card_index: String? = null,
    @SerializedName("card_uni_id")
    var card_uni_id: String? = null,
    @SerializedName("channel_id")
    var channel_id: Int? = null,
    @SerializedName("weight")
    var weight: Int? = null
) : Serializable
