/*
 * Carries the return button data that Gson parses from a network response.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, so an absent JSON key leaves null.
 */
data class ReturnButton(
    @SerializedName("show")
    var show: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("return_url")
    var return_url: String? = null,
) : Serializable
