/*
 * Holds a payment suggestion read by Gson from JSON: a message, a type, the JSON "scheme" value
 * kept in router, and suggested channels.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PaymentSuggest(
    @SerializedName("message")
    var message: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("scheme")
    var router: String? = null,

    @SerializedName("channels")
    var channels: List<BasicPayment>? = null
) : Serializable
