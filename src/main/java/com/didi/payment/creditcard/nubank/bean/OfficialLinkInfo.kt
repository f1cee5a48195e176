/*
 * Pairs a link's display text with its url; both are nullable and read from JSON keys of the same
 * names.
 */
package com.didi.payment.creditcard.nubank.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OfficialLinkInfo(
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("url")
    var url: String? = null
) : Serializable
