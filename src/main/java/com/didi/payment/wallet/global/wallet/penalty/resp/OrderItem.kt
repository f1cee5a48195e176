/*
 * Holds one order row parsed from JSON by Gson, where every field is a nullable string that stays
 * null when its key is absent.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills three properties from differently named keys: medStatusColor goes to color4Status,
 * color to color4Amount, and date to statusTime.
 */
data class OrderItem(
    var title: String? = null,
    var orderId: String? = null,
    var ctime: String? = null,
    var amount: String? = null,
    var status: String? = null,
    @SerializedName("medStatusColor")
    var color4Status: String? = null,
    @SerializedName("color")
    var color4Amount: String? = null,
    @SerializedName("date")
    var statusTime: String? = null
):Serializable
