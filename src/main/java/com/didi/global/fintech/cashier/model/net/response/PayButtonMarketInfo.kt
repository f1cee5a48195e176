/*
 * Describes a promotional badge on the pay button: icon, text, text colour, background colours and
 * logging data, as a Serializable value.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PayButtonMarketInfo(
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("textColor")
    var textColor: String? = null,
    @SerializedName("bgColors")
    var bgColors: MutableList<String>? = null,
    @SerializedName("logData")
    var logData: Map<String, Any>? = null
) : Serializable
