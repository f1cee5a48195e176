/*
 * Describes a failure given in a response by system, numeric code, title and message; each is null
 * when Gson finds no matching key.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * customerServiceCode reads the customer_identify_code key and, unlike the other fields, is
 * non-null with an empty-string default.
 */
data class FailedInfo(@SerializedName("system") var system: String? = null,
                      @SerializedName("code") var code: Int? = null,
                      @SerializedName("title") var title: String? = null,
                      @SerializedName("message") var message: String? = null,
                      @SerializedName("customer_identify_code") var customerServiceCode: String = "") : Serializable
