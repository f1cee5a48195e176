/*
 * Carries a message and its styling hints, parsed by Gson from a response; colors stay as raw
 * strings.
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StyleMessageVo(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("bg_color")
    var bgColor: String? = null,
    @SerializedName("text_color")
    var textColor: String? = null,
    @SerializedName("font_size")
    var fontSize: Float? = null
) : Serializable
