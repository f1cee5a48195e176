/*
 * Pairs a display text with a URL, read by Gson from a JSON object; either one may be null.
 */
package com.didi.global.fintech.cashier.model.net.response.pix

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PixOfficialLinkItem(
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("url")
    var url: String? = null
) : Serializable
